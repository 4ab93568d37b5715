/*
 * Shows the ride tracking's driver details as a Compose screen on BookingTipViewModel. The
 * fragment hosts a ComposeView whose content redraws from the view model's state flow, and once
 * the view exists it binds the view model's events to the view's lifecycle and asks it to refresh.
 * Every button on the screen calls straight back into the view model.
 */
package com.belronex.passengerapp.presentation.screens.booking.elnovia.driverdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import app.deliveryorder.model.ButtonState
import app.booking.tip.BookingTipViewModel
import app.theme.AppDimens
import app.theme.AppTextStyles
import app.theme.AppTheme
import app.ui.PaymentDetails
import app.ui.PrimaryButton
import app.util.screenPadding
import app.zalvobex.ActionButtons
import com.belronex.passengerapp.presentation.base.BaseFragment
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * The ride tracking's driver (the ride tracking graph's driver details, which the coordinator's navigation tasks look
 * for so as not to open it twice): the driver who took the booking, their vehicle and the trip, with the ride
 * tracking's actions, cancel and call the driver, tip the driver, and share the ride.
 */
internal class DriverDetailsFragment : BaseFragment<BookingTipViewModel>(BookingTipViewModel::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { AppTheme { DriverDetailsScreen(viewModel) } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to the view's lifecycle rather than the fragment's, so dialogs stop being shown
        // once the view is destroyed.
        viewModel.bindEvents(context, viewLifecycleOwner)
        viewModel.refresh()
    }
}

@Composable
private fun DriverDetailsScreen(viewModel: BookingTipViewModel) {
    // collectAsState turns the flow into Compose state, so each new UI state emitted redraws the
    // column.
    val uiState by viewModel.uiStateFlow.collectAsState()
    Column(modifier = Modifier.screenPadding()) {
        // The name, vehicle and payment details are each drawn only when not null, while the
        // spacers are always drawn, so a state with none of them leaves just the gaps and the
        // buttons.
        uiState.driverName?.let { Text(it, style = AppTextStyles.headlineLarge) }
        uiState.vehicle?.let { Text(it) }
        Spacer(Modifier.height(AppDimens.sectionSpacing))
        uiState.bookingsDetailsModel?.let { PaymentDetails(it, null, null) }
        Spacer(Modifier.height(AppDimens.sectionSpacing))
        ActionButtons(onCancelClick = { viewModel.showCancelDialog() }, onCallDriverClick = { viewModel.callDriver() })
        // setTip is passed as a method reference, so each tap calls it on the same view model.
        PrimaryButton(Modifier.fillMaxWidth(), ButtonState(stringResource(R.string.ride_summary_tip_driver), onClick = viewModel::setTip))
        TextButton(onClick = { viewModel.share() }) { Text(stringResource(R.string.elnoVia_screen_share_button)) }
    }
}
