package com.belronex.passengerapp.presentation.screens.profile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.payments.methods.BaseScreenFragment
import app.profile.email.EmailScreen
import app.profile.email.EmailViewModel

/** The profile graph's e-mail: [EmailScreen] on its view model, which loads the e-mail and its verification on each resume. */
internal class EmailFragment : BaseScreenFragment<EmailViewModel>(EmailViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { EmailScreen(screenViewModel) } }

    override fun onResume() {
        super.onResume()
        screenViewModel.onResumed()
    }
}
