/*
 * Dialog error for a travel-rule period limit, with a title string from the caller and a fixed
 * description.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

data class TravelRulesPeriodError(override val titleString: String?) : DialogError(
    messageRes = R.string.booking_error_period_rule_description
)
