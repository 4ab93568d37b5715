/*
 * A rating screen for one booking, with its behaviour inherited from BaseRatingFragment.
 */
package com.belronex.passengerapp.presentation.screens.rating

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import rating.BaseRatingFragment
import rating.BookingRatingFragmentArgs
import rating.BookingRatingViewModel

class BookingRatingFragment : BaseRatingFragment<BookingRatingViewModel>(BookingRatingViewModel::class.java) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args: BookingRatingFragmentArgs by navArgs()
        // Set before super.onViewCreated, so the base class's view setup already sees the booking
        // id.
        viewModel.bookingId = args.bookingId
        super.onViewCreated(view, savedInstanceState)
    }
}
