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

/**
 * The rows of a finished ride's receipt: its fare and the fees that came on top of it, then its total in bold, each
 * in [currencyCode]; none without prices. The service screens (not [forServiceScreens] here) show the same rows.
 */
fun tipDetailsFor(
    pricing: DomainBookingPricing?,
    viewModel: AndroidViewModel,
    priceFormatter: PriceFormatter,
    selectedCurrencyIso: String,
    forServiceScreens: Boolean,
): List<PaymentDetailModel> {
    if (pricing == null) return emptyList()
    val row = { title: Int, amount: Double?, bold: Boolean ->
        amount?.takeIf { bold || it > 0 }?.let { PaymentDetailModel(viewModel.getString(title), priceFormatter.format(it, selectedCurrencyIso), bold) }
    }
    return listOfNotNull(
        row(R.string.receipt_fare_amount_title, pricing.fare, false),
        row(R.string.receipt_detail_booking_fees, pricing.bookingFees?.currencyAmount, false),
        row(R.string.receipt_additional_fees_amount_title, pricing.additionalFees, false),
        row(R.string.historyDetails_screen_text_total, pricing.totalPrice, true),
    )
}
