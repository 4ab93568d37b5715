/*
 * Shows the settings screen. It inflates the data-binding layout, sets this activity as lifecycle
 * owner so bound LiveData stays current, attaches the view model, sets the root as content, and
 * then loads the screen data.
 */
package com.belronex.passengerapp.presentation.screens.settings

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.ralvirex.taxibooker.lataxis.newcastle.R
import databinding.ActivitySettingsBinding
import app.viewmodel.SettingsViewModel
import com.belronex.passengerapp.presentation.base.BaseActivity

class SettingsActivity : BaseActivity<SettingsViewModel>(SettingsViewModel::class.java) {

    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_settings, null, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)
        // Runs after setContentView, so loaded values go straight into views that are already
        // bound.
        viewModel.loadScreen()
    }
}
