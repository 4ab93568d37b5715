/*
 * Single shared dialog for a declined payment, holding only a fixed title and message.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

object PaymentDeclinedError : DialogError(
    title = R.string.ride_summary_error_payment_declined_title,
    description = R.string.ride_summary_error_payment_declined_message
)
