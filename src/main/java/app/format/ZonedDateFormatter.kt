/*
 * Contract for rendering a ZonedDateTime as display text.
 */
package app.format

import java.time.ZonedDateTime

interface ZonedDateFormatter {
    fun format2(date: ZonedDateTime): String
}
