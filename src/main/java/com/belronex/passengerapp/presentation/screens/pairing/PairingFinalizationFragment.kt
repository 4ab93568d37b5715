/*
 * Renders the pairing finalization step in Compose on PairingFinalizationViewModelImpl: a label,
 * the payment cell when one is known, and a book button. The button stays disabled until
 * paymentState has a value, and it shows a loader while isBooking is true; a click calls
 * onBookClicked. The view model's events are bound to the view lifecycle.
 */
package com.belronex.passengerapp.presentation.screens.pairing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.deliveryorder.model.ButtonState
import app.pairing2.PairingFinalizationViewModelImpl
import app.theme.AppTheme
import app.ui.CellLayout
import app.ui.CellView
import app.ui.PrimaryButton
import app.ui.SimpleCellColors
import com.belronex.passengerapp.presentation.base.BaseFragment
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * The Pair & Pay flow's last step (the pairing graph's finalization, after the driver's code): the paired booking's
 * payment row, which opens the payment methods, and the button that books it.
 */
internal class PairingFinalizationFragment :
    BaseFragment<PairingFinalizationViewModelImpl>(PairingFinalizationViewModelImpl::class.java) {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply { setContent { AppTheme { PairingFinalizationScreen(viewModel) } } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.bindEvents(context, viewLifecycleOwner)
    }
}

@Composable
private fun PairingFinalizationScreen(viewModel: PairingFinalizationViewModelImpl) {
    // No initial value, so payment is null until paymentState emits; null hides the payment row
    // and disables the button.
    val payment = viewModel.paymentState.observeAsState().value
    val booking = viewModel.isBooking.observeAsState(false).value
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.pair_pay_offer_driver_card_paired_input), style = AppTheme.typography.bodyText)
        // The row also needs a cellModel, so a payment with a null cellModel shows no row yet
        // still enables the button, because enabled checks only payment.
        payment?.cellModel?.let { cell ->
            CellLayout(
                modifier = Modifier.padding(vertical = 16.dp),
                content = { CellView(cell, SimpleCellColors(AppTheme.colors.colorSlot02, AppTheme.colors.colorSlot03), it) },
                onClick = cell.onClick,
            )
        }
        // isLoading follows isBooking, which starts as false, so the spinner shows only once the
        // view model reports a booking in progress.
        PrimaryButton(
            Modifier.fillMaxWidth(),
            ButtonState(
                text = stringResource(R.string.booking_screen_button_bookRide), isLoading = booking,
                enabled = payment != null, onClick = viewModel::onBookClicked,
            )
        )
    }
}
