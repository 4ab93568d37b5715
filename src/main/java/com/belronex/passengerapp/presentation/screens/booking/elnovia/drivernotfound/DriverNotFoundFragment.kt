package com.belronex.passengerapp.presentation.screens.booking.elnovia.drivernotfound

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.elnovia.DriverNotFoundScreen
import app.elnovia.DriverNotFoundViewModel
import app.theme.AppTheme
import com.belronex.passengerapp.presentation.base.BaseFragment
import java.time.ZonedDateTime

/**
 * The ride tracking's driver-not-found (the ride tracking graph's destination, which the coordinator's navigation tasks
 * look for so as not to open it twice): DriverNotFoundScreen on its view model, which asks the server for the booking
 * once and shows the server's notice when its dispatch was cancelled.
 */
internal class DriverNotFoundFragment : BaseFragment<DriverNotFoundViewModel>(DriverNotFoundViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { AppTheme { DriverNotFoundScreen(viewModel) } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.bindEvents(context, viewLifecycleOwner)
        viewModel.refresh()
        // A later booking starts its date and time pickers from now.
        viewModel.pickupTime = ZonedDateTime.now()
    }
}
