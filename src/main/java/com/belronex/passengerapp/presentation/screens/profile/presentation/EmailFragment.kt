package com.belronex.passengerapp.presentation.screens.profile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.dialog2.GenericDialogErrorEvent
import app.network.Event
import app.payments.methods.BaseScreenFragment
import app.profile.email.EmailScreen
import app.profile.email.EmailViewModel
import navigation.ErrorDestination

/** The profile graph's e-mail: [EmailScreen] on its view model, which loads the e-mail and its verification on each resume. */
internal class EmailFragment : BaseScreenFragment<EmailViewModel>(EmailViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { EmailScreen(screenViewModel) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A failed resend asks for the error: the generic error dialog, as a failed save shows it.
        screenViewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() is ErrorDestination) screenViewModel.unitEvent.value = Event(GenericDialogErrorEvent())
        }
    }

    override fun onResume() {
        super.onResume()
        screenViewModel.onResumed()
    }
}
