/*
 * Fills the generic_priceFormat resource with the currency symbol and the amount. A null amount
 * gives an empty string.
 */
package app.format

import android.app.Application
import android.content.Context
import com.ralvirex.taxibooker.lataxis.newcastle.R
import java.text.DecimalFormat
import java.util.Currency

class ResourcePriceFormatter(context: Application) : PriceFormatter {
    private val context = context as Context
    /**
     * Always two fraction digits, so 3.5 gives "3.50" and 12 gives "12.00".
     */
    private val decimalFormat = DecimalFormat("0.00")
    override fun format(double: Double?, currencyCode: String): String {
        return double?.let {
            // Currency.getInstance throws IllegalArgumentException for an unknown code.
            return context.getString(
                R.string.generic_priceFormat,
                Currency.getInstance(currencyCode).symbol,
                decimalFormat.format(double)
            )
        } ?: ""
    }
}
