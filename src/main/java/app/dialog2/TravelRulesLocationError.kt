/*
 * Dialog event with a fixed description resource; the title is caller-supplied text that the title
 * getter returns.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

data class TravelRulesLocationError(override val titleString: String?) : DialogError(
    descriptionResId = R.string.booking_error_location_rule_description
) {
    override val title: String?
        get() = titleString
}
