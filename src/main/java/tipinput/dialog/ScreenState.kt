/*
 * Holds the currency code the tip dialog shows before its input.
 */
package tipinput.dialog

data class ScreenState(
    val currencyCode: String
)
