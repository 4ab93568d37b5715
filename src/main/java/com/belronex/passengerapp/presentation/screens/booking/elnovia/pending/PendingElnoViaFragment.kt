package com.belronex.passengerapp.presentation.screens.booking.elnovia.pending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralvirex.taxibooker.lataxis.newcastle.R
import di.BaseApplication
import result.DataResult

/**
 * The pending ride tracking screen, the first step of the ride tracking in the home screen's
 * sheet: the booking being followed (the current booking), shown by its id.
 */
class PendingElnoViaFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_pending_elno_via, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val booking = (requireActivity().application as BaseApplication).bookingLocalStore.getCurrentBooking()
        view.findViewById<TextView>(R.id.pending_elno_via_booking)!!.text = (booking as? DataResult.Success)?.data?.id
    }
}
