/*
 * Shows one booking's history details as a single scrolling Compose column. The fragment loads the
 * booking named by its BOOKING_ID argument and refreshes on every resume. HistoryDetails observes
 * the view model's LiveData and draws whatever has arrived, from toolbar down to payment, skipping
 * each part that is still null.
 */
package historydetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.history.model.HistoryDetailsItem
import app.theme.AppTheme
import com.belronex.passengerapp.presentation.base.BaseFragment
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * The history's booking details screen (the history coordinator's goToHistoryDetails, the booking's id in
 * [BOOKING_ID]): the rows HistoryDetailsViewModel gives, its title, addresses, driver, prices, footer and payment.
 */
class HistoryDetailsFragment : BaseFragment<HistoryDetailsViewModel>(HistoryDetailsViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Fetching only without saved state keeps a recreation from loading again; a missing id
        // loads nothing.
        if (savedInstanceState == null) requireArguments().getString(BOOKING_ID)?.let(viewModel::fetchHistoryDetails)
        return ComposeView(requireContext()).apply { setContent { AppTheme { HistoryDetails(viewModel) } } }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, the first included, so on first show it follows right after the
        // fetch started in onCreateView.
        viewModel.refresh()
    }

    companion object {
        const val BOOKING_ID = "bookingId"
    }
}

@Composable
private fun HistoryDetails(viewModel: HistoryDetailsViewModel) {
    val toolbar by viewModel.toolbarState.observeAsState()
    val header by viewModel.headerState.observeAsState()
    // Here driver reads paymentState, while payment further down reads actionState.
    val driver by viewModel.paymentState.observeAsState()
    // Fares, the single tip item and the pricing items are drawn as one run of rows in that order;
    // a null tip adds no row.
    val fares by viewModel.detailItems.observeAsState()
    val tip by viewModel.detailItem.observeAsState()
    val discounts by viewModel.pricingItems.observeAsState()
    val footer by viewModel.footerState.observeAsState()
    val payment by viewModel.actionState.observeAsState()
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            // The back icon appears only when the toolbar has a navigation model; with a null
            // onClick it can be tapped but does nothing.
            toolbar?.toolbarNavigationIconModel?.let { back ->
                Image(painterResource(back.resourceId), stringResource(R.string.historyDetails_screen_button_back),
                    Modifier.clickable { back.onClick?.invoke() }.padding(end = 16.dp))
            }
            toolbar?.title?.let { Text(it, fontWeight = FontWeight.Bold) }
        }
        // Date and time lines skip null or empty values, and the addresses run pickup, then each
        // via, then destination.
        header?.let { address ->
            listOfNotNull(address.date, address.time).filter { it.isNotEmpty() }.forEach { Text(it) }
            (listOfNotNull(address.pickup) + address.vias + listOfNotNull(address.destination)).forEach { Text(it) }
        }
        driver?.let { listOfNotNull(it.driverName, it.vehicleDescription).forEach { line -> Text(line) } }
        (fares.orEmpty() + listOfNotNull(tip) + discounts.orEmpty()).forEach { DetailsRow(it) }
        // A disabled footer is still drawn but ignores taps.
        footer?.let { Text(it.text, Modifier.clickable(enabled = it.enabled, onClick = it.onClick)) }
        // The bold total row and the payment lines appear only once the payment state has a value.
        payment?.let {
            Spacer(Modifier.padding(top = 8.dp))
            Row(Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.historyDetails_screen_text_total), Modifier.weight(1f), fontWeight = FontWeight.Bold)
                Text(it.totalPrice, fontWeight = FontWeight.Bold)
            }
            listOfNotNull(it.paymentMethodDisplay, it.bankStatementDescriptor).forEach { line -> Text(line) }
        }
    }
}

/**
 * A null title shows as an empty string taking the spare width on the left, with the value at the
 * right edge.
 */
@Composable
private fun DetailsRow(item: HistoryDetailsItem) {
    Row(Modifier.fillMaxWidth()) {
        Text(item.title.orEmpty(), Modifier.weight(1f))
        Text(item.value)
    }
}
