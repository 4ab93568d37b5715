/*
 * Formats a ZonedDateTime as date plus time, using a pattern taken from string resources instead
 * of being fixed in code.
 */
package app.format

import android.app.Application
import android.content.Context
import com.ralvirex.taxibooker.lataxis.newcastle.R
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class DateTimeWithTimeFormatter(context: Application) :
    ZonedDateFormatter {
    private val context = context as Context

    /**
     * Each call re-reads the pattern and builds a new DateTimeFormatter with the default locale at
     * that moment. An invalid pattern makes ofPattern throw IllegalArgumentException.
     */
    override fun format2(date: ZonedDateTime): String {

        // Get Date and Time Format
        val dateTimeFormat = this.context.resources.getText(R.string.generic_dateTime_format_with_time)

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
