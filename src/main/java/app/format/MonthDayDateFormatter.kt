/*
 * Renders a ZonedDateTime as a month-and-day text, with the pattern supplied by the
 * month_day_date_format resource.
 */
package app.format

import android.app.Application
import android.content.Context
import com.ralvirex.taxibooker.lataxis.newcastle.R
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class MonthDayDateFormatter(context: Application) :
    ZonedDateFormatter {

    private val context = context as Context

    /**
     * Both the pattern and the default locale are read again on every call. A malformed pattern
     * makes ofPattern throw IllegalArgumentException rather than returning text.
     */
    override fun format2(date: ZonedDateTime): String {

        // Get Date and Time Format

        val dateTimeFormat = context.resources.getText(R.string.month_day_date_format)


        // Return formatted date
        return date.format(
            DateTimeFormatter
                .ofPattern(
                    dateTimeFormat.toString(),
                    Locale.getDefault()
                )
        )
    }
}
