package a10

import androidx.lifecycle.AndroidViewModel
import app.extensions.getString
import app.format.PriceFormatter
import app.ui.PaymentDetailModel
import com.belronex.core.domain.model.booking.DomainBookingPricing
import com.ralvirex.taxibooker.lataxis.newcastle.R

/** The rows of a booking's prices: the fee that cancelling it now costs, bold when [bold]; none without one. */
fun DomainBookingPricing.toPaymentDetails(
    viewModel: AndroidViewModel,
    formatter: PriceFormatter,
    currencyCode: String,
    bold: Boolean,
): List<PaymentDetailModel> =
    listOfNotNull(cancellationFees?.let {
        PaymentDetailModel(viewModel.getString(R.string.assigning_driver_cancellation_fee), formatter.format(it, currencyCode), bold)
    })
