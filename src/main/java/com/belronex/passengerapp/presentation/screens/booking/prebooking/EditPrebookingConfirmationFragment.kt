/*
 * Shows the prebooking confirmation screen with extra top padding and loads its content once the
 * view exists. When the user navigates back, it clears the pickup selection held in the
 * activity-scoped booking view model.
 */
package com.belronex.passengerapp.presentation.screens.booking.prebooking

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.fragment.app.activityViewModels
import app.booking3.BookingViewModel
import app.di.Provider
import javax.inject.Inject
import prebooking.PrebookingFragmentBase
import app.booking6.PrebookingViewModelImpl
import app.theme.AppDimens

class EditPrebookingConfirmationFragment :
    PrebookingFragmentBase<PrebookingViewModelImpl>(PrebookingViewModelImpl::class.java) {
    @Inject
    lateinit var sharedViewModelFactory: Provider<BookingViewModel>
    /**
     * Scoped to the activity, so fragments in the same activity share this instance and the reset
     * below reaches it; the injected factory must be set before first access.
     */
    private val sharedViewModel: BookingViewModel by activityViewModels { sharedViewModelFactory }

    @SuppressLint("ModifierFactoryExtensionFunction")
    override fun contentModifier(): Modifier = Modifier.padding(top = AppDimens.dimen63)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadScreen()
    }

    override fun onNavigateBack() {
        sharedViewModel.resetPickupSelection()
    }
}
