package offermapping

import app.format.PercentFormatter
import app.format.PriceFormatter
import com.belronex.passengerapp.presentation.base.PropertyViewModel
import eligibility.EligibilityRequest
import fare2.FareFormatter
import fareformat.FormattedFare
import promo.AppliedPromo

/** The fare of an offer as its cell shows it; empty while the fare is not known yet. */
fun formatFare(formatter: FareFormatter, fare: EligibilityRequest?, currencyCode: String): FormattedFare =
    fare?.let { formatter.formatFare(it, currencyCode) } ?: FormattedFare()

/**
 * The promotion's discount on the selected offer's cell (an amount in [currencyCode] or a percentage); hidden on the
 * other cells and without a promotion.
 */
fun promoPriceState(
    priceFormatter: PriceFormatter,
    percentFormatter: PercentFormatter,
    promo: AppliedPromo?,
    isSelected: Boolean,
    currencyCode: String,
): PropertyViewModel<String> = when {
    promo == null || !isSelected -> PropertyViewModel()
    promo.amount != null -> PropertyViewModel(priceFormatter.format(promo.amount, currencyCode), true)
    else -> PropertyViewModel(percentFormatter.format(promo.percentage), true)
}
