/*
 * Shows the pre-booking confirmation screen as Compose content inside a fragment and hides the
 * bottom navigation. It tells its view model when the view is created and again on each resume.
 * The confirm action goes to the shared view model instead of this screen's own.
 */
package com.belronex.passengerapp.presentation.screens.booking.prebooking.prebookingconfirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import confirmationscreen.BaseViewModelFragment
import confirmationscreen.PrebookingConfirmationContent
import confirmationscreen.PrebookingConfirmationViewModel

class PrebookingConfirmationFragment : BaseViewModelFragment<PrebookingConfirmationViewModel>(
    PrebookingConfirmationViewModel::class.java
) {

    override fun showsBottomNavigation(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is called once per view creation. onScreenResumed below also fires each time the
        // screen comes back to the foreground.
        viewModel.onScreenCreated()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val fragment = this@PrebookingConfirmationFragment
                // onConfirm is remembered with the fragment as its key, so recomposition reuses
                // the same lambda as long as the fragment instance stays the same.
                PrebookingConfirmationContent(
                    viewModel = viewModel,
                    onConfirm = remember(fragment) { { fragment.sharedViewModel.onConfirmed() } }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenResumed()
    }
}
