/*
 * Appends the generic_percentage resource to the number, so 15 becomes "15" followed by that text.
 */
package app.format

import android.app.Application
import android.content.Context
import com.ralvirex.taxibooker.lataxis.newcastle.R

class PercentageFormatter(context: Application) :
    PercentFormatter {
    private val context = context as Context

    override fun format(integer: Int?): String {
        // A null input yields an empty string.
        return integer?.let {
            integer.toString() + context.getString(R.string.generic_percentage)
        } ?: ""
    }
}
