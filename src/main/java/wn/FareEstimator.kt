/*
 * Maps a booking's pricing to zero or one explanation. listOfNotNull drops the entry when
 * cancellationFees is null, so the sheet then has nothing to list. The fee is formatted with the
 * configured currency code, which is read on each call.
 */
package wn

import android.content.Context
import app.format.PriceFormatter
import app.howfees.HowFeesWorkExplanation
import com.belronex.core.domain.model.booking.DomainBookingPricing
import com.ralvirex.taxibooker.lataxis.newcastle.R
import configuration.ConfigurationRepository

/** How a booking's fees work, from its prices: what cancelling it now costs, when it costs anything. */
class FareEstimator(
    private val context: Context,
    private val formatter: PriceFormatter,
    private val configurationRepository: ConfigurationRepository,
) {
    suspend fun estimate(pricing: DomainBookingPricing): List<HowFeesWorkExplanation> =
        listOfNotNull(pricing.cancellationFees?.let {
            // The title and text come from string resources, and the text takes the formatted fee
            // as its single argument.
            HowFeesWorkExplanation(
                context.getString(R.string.assigning_driver_cancellation_fee),
                context.getString(R.string.cancel_fees_cancel_popup, formatter.format(it, configurationRepository.getCurrencyCode()))
            )
        })
}
