package com.belronex.passengerapp.presentation.screens.booking.elnovia.pending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.presentation.tracking.PendingElnoViaViewModel
import app.ui.CancelButtonState
import com.belronex.passengerapp.presentation.base.BaseFragment
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * The pending ride tracking screen, the first step of the ride tracking in the home screen's
 * sheet: the booking its view model follows, shown by its id, and the button that cancels it
 * (after the view model's confirmation dialog); its view model asks for the push permission prompt.
 */
internal class PendingElnoViaFragment : BaseFragment<PendingElnoViaViewModel>(PendingElnoViaViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_pending_elno_via, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.bindEvents(context, viewLifecycleOwner)
        val booking = view.findViewById<TextView>(R.id.pending_elno_via_booking)!!
        viewModel.bookingLiveData.observe(viewLifecycleOwner) { booking.text = it?.id }
        val cancel = view.findViewById<Button>(R.id.pending_elno_via_cancel)!!
        viewModel.cancelButtonStateLiveData.observe(viewLifecycleOwner) { cancel.isEnabled = it == CancelButtonState.ENABLED }
        cancel.setOnClickListener { viewModel.showCancelDialog() }
        viewModel.refresh()
        // Asks for the push permission prompt once, while the booking waits (the view model's rule).
        viewModel.load()
    }
}
