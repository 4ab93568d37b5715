/*
 * Low-tip payment dialog that pairs a fixed title resource with a runtime message string, which
 * may be null.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

data class TipAmountTooLowError(
    val messageText: String?,
) : DialogError(
    title = R.string.ride_summary_error_low_tip_payment_title,
    textMessage = messageText
)
