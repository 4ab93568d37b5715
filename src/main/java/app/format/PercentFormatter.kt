/*
 * Contract for turning an optional whole-number percentage into display text.
 */
package app.format

interface PercentFormatter {
    fun format(integer: Int?): String
}
