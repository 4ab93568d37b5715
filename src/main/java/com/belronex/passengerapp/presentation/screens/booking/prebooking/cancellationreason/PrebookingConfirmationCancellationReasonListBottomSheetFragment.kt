/*
 * Shows the pre-booking confirmation's list of cancellation reasons in a bottom sheet by reusing
 * the shared cancellation reason sheet with its own view model type. The booking id comes from the
 * navigation arguments and is passed to the view model when the fragment is created.
 */
package com.belronex.passengerapp.presentation.screens.booking.prebooking.cancellationreason

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import cancellationsheet.CancellationReasonBottomSheetFragment
import prebooking.cancellationreason.CancellationReasonListSheetArgs
import prebooking.cancellationreason.PrebookingConfirmationCancellationReasonListViewModel

class PrebookingConfirmationCancellationReasonListBottomSheetFragment :
    CancellationReasonBottomSheetFragment<PrebookingConfirmationCancellationReasonListViewModel>(
        PrebookingConfirmationCancellationReasonListViewModel::class.java
    ) {

    private val args by navArgs<CancellationReasonListSheetArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, including when the fragment is re-created, so the id is
        // copied from the arguments again each time.
        viewModel.bookingId = args.bookingId
    }
}
