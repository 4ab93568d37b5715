/*
 * A booking details screen that shows SelriTecDetailsScreen in a ComposeView instead of an
 * inflated layout. It passes the fragment's view model to the composable. Each time the view is
 * created, it copies the bookingId navigation argument into that view model and asks it to load
 * the booking.
 */
package com.belronex.passengerapp.presentation.history.presentation.historyconfirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.navArgs
import selritec.BasePrebookingDetailsFragment
import app.selritec.SelriTecDetailsFragmentArgs
import app.selritec.SelriTecDetailsScreen
import app.selritec.SelriTecDetailsViewModel

class SelriTecDetailsFragment :
    BasePrebookingDetailsFragment<SelriTecDetailsViewModel>(SelriTecDetailsViewModel::class.java) {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SelriTecDetailsScreen(viewModel = getViewModel())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel()
        viewModel.apply {
            // The id is set first, so it is already in place when loadBooking runs next; a
            // recreated view sets it again and reloads.
            viewModel.bookingId = navArgs<SelriTecDetailsFragmentArgs>().value.bookingId
            loadBooking()
        }
    }
}
