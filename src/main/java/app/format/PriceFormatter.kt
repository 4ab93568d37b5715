/*
 * Contract for turning an optional amount and ISO 4217 code into text.
 */
package app.format

interface PriceFormatter {
    fun format(double: Double?, currencyCode: String): String
}
