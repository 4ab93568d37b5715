/*
 * Shows the questions flow screen. It inflates the data-binding layout, binds this activity as
 * lifecycle owner and the view model as the layout variable, sets it as content, then asks the
 * view model to load the screen.
 */
package com.belronex.passengerapp.presentation.screens.questions.presentation

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.ralvirex.taxibooker.lataxis.newcastle.R
import databinding.ActivityQuestionsFlowBinding
import com.belronex.passengerapp.presentation.base.BaseActivity
import ui.SimpleScreenViewModel

class QuestionsFlowActivity : BaseActivity<SimpleScreenViewModel>(SimpleScreenViewModel::class.java) {

    private lateinit var binding: ActivityQuestionsFlowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_questions_flow, null, false)
        // Without a lifecycle owner, LiveData used in the layout bindings would not refresh the
        // views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)
        // Called last, so the layout is already bound to the view model when loaded data arrives.
        viewModel.loadScreen()
    }
}
