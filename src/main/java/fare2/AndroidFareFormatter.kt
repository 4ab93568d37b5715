/*
 * Builds a FormattedFare, with a visible label and an accessibility label, from an eligibility
 * request using Android string resources and java.text currency formatting. formatFare picks a
 * path by request type. Fixed fares go through formatFixedFare. Estimates use formatEstimate for
 * the visible text and formatFixedFare for the spoken text. Ranges format both ends with
 * formatPriceAmount.
 */
package fare2

import android.app.Application
import android.content.Context
import com.ralvirex.taxibooker.lataxis.newcastle.R
import eligibility.EligibilityRequest
import eligibility.EligibilityType
import eligibility.FareRange
import fareformat.FormattedFare
import java.text.NumberFormat
import java.util.Currency

class AndroidFareFormatter(context: Application) : FareFormatter {

    private val context = context as Context

    override fun formatFare(fare: EligibilityRequest, currencyCode: String): FormattedFare {
        // The when yields null if fixedFare, estimatedFare or fareRange is null, and the trailing
        // elvis turns that into an empty FormattedFare().
        return when (fare.type) {
            EligibilityType.FIXED -> formatFixedFare(fare.fixedFare, currencyCode)
            EligibilityType.ESTIMATE -> fare.estimatedFare?.let { estimateDouble ->
                val estimate = formatEstimate(estimateDouble, currencyCode)
                // Only the label of the fixed-fare result is kept and wrapped again in the
                // estimator accessibility string.
                val accessibilityFare = formatFixedFare(estimateDouble, currencyCode)?.label.orEmpty()

                val accessibilityLabel = context.getString(
                    R.string.booking_screen_label_fareEstimator_accessibility,
                    accessibilityFare
                )
                val label = context.getString(
                    R.string.booking_screen_label_fareEstimator, estimate
                )
                FormattedFare(
                    label,
                    accessibilityLabel
                )
            }
            EligibilityType.RANGE -> fare.fareRange?.let {
                // Both ends are formatted again here because the accessibility string takes them
                // as separate arguments.
                val min = formatPriceAmount(it.min, currencyCode)
                val max = formatPriceAmount(it.max, currencyCode)
                val label = formatRange(it, currencyCode, context)
                val accessibilityLabel = context.getString(
                    R.string.booking_screen_button_offer_range_fare_value_accessibility, min, max
                )
                FormattedFare(label, accessibilityLabel)
            }
        } ?: FormattedFare()
    }

    private fun formatRange(fareRange: FareRange, currencyCode: String, context: Context): String {
        val min = formatPriceAmount(fareRange.min, currencyCode)
        val max = formatPriceAmount(fareRange.max, currencyCode)
        return context.getString(R.string.booking_screen_label_fare_range_format, min, max)
    }

    private fun formatFixedFare(fareAmount: Double?, currencyCode: String): FormattedFare? {
        return fareAmount?.let {
            // The default locale sets separators and symbol placement, and only the currency is
            // replaced. Currency.getInstance throws IllegalArgumentException for an unknown code.
            val currencyFormat = NumberFormat.getCurrencyInstance()
            currencyFormat.currency = Currency.getInstance(currencyCode)
            // Whole amounts are shown without decimals
            val amount = if (fareAmount.toInt().toDouble() == fareAmount) {
                currencyFormat.maximumFractionDigits = 0
                currencyFormat.format(fareAmount.toInt())
            } else {
                currencyFormat.format(fareAmount)
            }
            val label = context.getString(R.string.booking_screen_label_fareEstimatorFixed, amount)
            FormattedFare(label, label)
        }
    }

    private fun formatEstimate(amount: Double, currencyCode: String): String {
        val iAmount = amount.toInt()
        val isInt = iAmount.toDouble() == amount
        return when {
            isInt -> formatPriceAmount(iAmount, currencyCode)
            else -> {
                val currencyFormat = NumberFormat.getCurrencyInstance()
                currencyFormat.currency = Currency.getInstance(currencyCode)
                return currencyFormat.format(amount)
            }
        }
    }

    private fun formatPriceAmount(amountNo: Int, currencyCode: String): String {
        return context.getString(
            R.string.generic_priceFormat,
            Currency.getInstance(currencyCode).symbol,
            amountNo.toString()
        )
    }
}
