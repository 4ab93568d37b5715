/*
 * Formats dates shown on offers, using the pattern held in the offer_dateFormat string resource.
 */
package app.format

import android.app.Application
import android.content.Context
import com.ralvirex.taxibooker.lataxis.newcastle.R
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class OfferDateFormatter(context: Application) :
    ZonedDateFormatter {
    private val context = context as Context

    /**
     * Each call builds a new formatter from the current resource text and default locale. A
     * pattern that ofPattern rejects throws IllegalArgumentException to the caller.
     */
    override fun format2(date: ZonedDateTime): String {

        // Get Date and Time Format
        val dateTimeFormat = context.resources.getText(R.string.offer_dateFormat)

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
