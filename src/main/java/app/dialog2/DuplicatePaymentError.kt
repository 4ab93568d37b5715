/*
 * Single shared dialog for a duplicate payment, holding only a fixed title and message.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

object DuplicatePaymentError : DialogError(
    title = R.string.ride_summary_error_duplicate_payment_title,
    description = R.string.ride_summary_error_duplicate_payment_message
)
