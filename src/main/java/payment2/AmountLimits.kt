/*
 * Loads two integer limits from resources at construction and checks values against them, with
 * both bounds inclusive.
 */
package payment2

import android.app.Application

import com.ralvirex.taxibooker.lataxis.newcastle.R

class AmountLimits(context: Application) {
    val percentageMaxAmount: Int = context.resources.getInteger(R.integer.percentage_max_amount)
    val currencyMaxAmount: Int = context.resources.getInteger(R.integer.currency_max_amount)

    /**
     * Null fails; if currencyMaxAmount were 50, then 50.0 passes while 50.01 and -0.01 fail.
     */
    fun isWithinCurrencyLimit(amount: Double?) =
        amount != null && amount in 0.0..currencyMaxAmount.toDouble()

    fun isValidPercentage(percentage: Int?) =
        percentage != null && percentage in 0..percentageMaxAmount
}
