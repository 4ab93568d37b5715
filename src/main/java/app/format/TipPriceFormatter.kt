/*
 * Formats tip amounts in the default locale's currency style, dropping decimals for whole amounts.
 */
package app.format

import app.logging.Logging
import java.text.NumberFormat
import java.util.Currency

class TipPriceFormatter() : PriceFormatter {

    override fun format(double: Double?, currencyCode: String): String {

        // Currency.getInstance would reject an empty code, so it is logged and returns early.
        if (currencyCode.isEmpty()) {
            Logging.error("TipPriceFormatter", "Currency code is empty : '$currencyCode'", restrictLog = true)
            return ""
        }


        return double?.let {

            val formatter = NumberFormat.getCurrencyInstance()
            formatter.currency = Currency.getInstance(currencyCode)

            // For 5.0, truncating gives 5 and then 5.0, so no decimals are shown. For 5.5,
            // truncating gives 5, so the currency's fraction digits stay. Amounts outside the Int
            // range also keep them.
            return if (double?.toInt()?.toDouble() == double) {
                formatter.maximumFractionDigits = 0
                formatter.format(double.toInt())
            } else {
                formatter.format(double)

            }

        } ?: ""
    }

}
