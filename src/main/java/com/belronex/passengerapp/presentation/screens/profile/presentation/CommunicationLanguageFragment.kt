/*
 * Shows the communication language screen on its view model. On each resume it refreshes the view
 * model, then launches a fetch of the languages.
 */
package com.belronex.passengerapp.presentation.screens.profile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import app.payments.methods.BaseScreenFragment
import communication.language.CommunicationLanguageScreen
import communication.language.FetchLanguagesCoroutine
import communication.language.UserCommunicationLanguageViewModel
import kotlinx.coroutines.launch

/** The profile graph's communication language: [CommunicationLanguageScreen], its languages loaded on each resume. */
class CommunicationLanguageFragment : BaseScreenFragment<UserCommunicationLanguageViewModel>(UserCommunicationLanguageViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { CommunicationLanguageScreen(screenViewModel) } }

    override fun onResume() {
        super.onResume()
        screenViewModel.refresh()
        // Launched in the view model's scope, so the fetch survives a pause of the fragment and is
        // cancelled only when the view model is cleared; each resume starts another fetch.
        screenViewModel.viewModelScope.launch { FetchLanguagesCoroutine(screenViewModel)() }
    }
}
