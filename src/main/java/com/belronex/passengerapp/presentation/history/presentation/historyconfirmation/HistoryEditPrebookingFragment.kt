package com.belronex.passengerapp.presentation.history.presentation.historyconfirmation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import booking.PrebookingEventCollector
import booking.collectEvents
import selritec.BaseEditPrebookingFragment
import app.selritec.PrebookingDetailsViewModel
import kotlinx.coroutines.launch

class HistoryEditPrebookingFragment : BaseEditPrebookingFragment<PrebookingDetailsViewModel>(PrebookingDetailsViewModel::class.java) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = getViewModel()
        // The collector is bound to this view model and handles events from it.
        val eventCollector = PrebookingEventCollector(viewModel)

        // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed and
        // a new view starts its own collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.event.collectEvents(eventCollector)
        }
    }
}
