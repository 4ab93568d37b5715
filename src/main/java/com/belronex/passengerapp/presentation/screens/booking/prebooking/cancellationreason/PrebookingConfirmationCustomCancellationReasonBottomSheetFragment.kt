/*
 * Shows a bottom sheet where the user types their own cancellation reason for a pre-booking
 * confirmation. It reuses the shared custom-reason sheet with its own view model type. The booking
 * id from the navigation arguments is passed to that view model when the fragment is created.
 */
package com.belronex.passengerapp.presentation.screens.booking.prebooking.cancellationreason

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import cancellationsheet.CustomCancellationReasonBottomSheetFragment
import prebooking.cancellationreason.CustomCancellationReasonSheetArgs
import prebooking.cancellationreason.PrebookingConfirmationCustomCancellationReasonViewModel

class PrebookingConfirmationCustomCancellationReasonBottomSheetFragment :
    CustomCancellationReasonBottomSheetFragment<PrebookingConfirmationCustomCancellationReasonViewModel>(
        PrebookingConfirmationCustomCancellationReasonViewModel::class.java
    ) {

    private val args by navArgs<CustomCancellationReasonSheetArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This comes after super.onCreate so the base class setup has finished before the id is
        // copied from the arguments.
        viewModel.bookingId = args.bookingId
    }
}
