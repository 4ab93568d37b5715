/*
 * Wraps a view model and a booking pricing as a no-argument callback that forwards the pricing to
 * onPricingClick.
 */
package historydetails

import com.belronex.core.domain.model.booking.DomainBookingPricing

class FeesInfoAction(
    private val viewModel: HistoryDetailsViewModel,
    private val pricing: DomainBookingPricing
) : () -> Unit {
    override fun invoke() {
        viewModel.onPricingClick(pricing)
    }
}
