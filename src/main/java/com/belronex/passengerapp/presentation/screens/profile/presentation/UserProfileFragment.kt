package com.belronex.passengerapp.presentation.screens.profile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.payments.methods.BaseScreenFragment
import app.profile.UserProfileScreen
import app.profile.UserProfileViewModel

/** The profile graph's user profile: [UserProfileScreen] on its view model, which loads the passenger on each resume. */
class UserProfileFragment : BaseScreenFragment<UserProfileViewModel>(UserProfileViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { UserProfileScreen(screenViewModel) } }

    override fun onResume() {
        super.onResume()
        screenViewModel.onResumed()
    }
}
