/*
 * Dialog error for a travel-rule amount limit, with a title string from the caller and a fixed
 * description.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

data class TravelRulesMaxAmountError(override val titleString: String?) : DialogError(
    messageRes = R.string.booking_error_amount_rule_description
)
