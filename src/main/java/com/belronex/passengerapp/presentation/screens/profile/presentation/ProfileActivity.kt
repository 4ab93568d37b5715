/*
 * Inflates the profile layout with data binding, binds the profile view model to it with the
 * activity as lifecycle owner, then calls loadScreen.
 */
package com.belronex.passengerapp.presentation.screens.profile.presentation

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.viewmodel.ProfileViewModel
import com.belronex.passengerapp.presentation.base.BaseActivity
import com.ralvirex.taxibooker.lataxis.newcastle.R
import databinding.ActivityProfileBinding

/** The profile flow (NavigationFlows.profileActivity): its view model sets the profile graph in the nav host. */
class ProfileActivity : BaseActivity<ProfileViewModel>(ProfileViewModel::class.java) {

    private lateinit var binding: ActivityProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_profile, null, false)
        // Needed so LiveData used in the layout's bindings updates the views; without a lifecycle
        // owner they would not observe it.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)
        viewModel.loadScreen()
    }
}
