/*
 * Single shared dialog for a payment method that is not allowed, holding only a fixed title and
 * message.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

object PaymentMethodNotAllowedError : DialogError(
    title = R.string.ride_summary_error_payment_method_not_allowed_title,
    description = R.string.ride_summary_error_payment_method_not_allowed_message
)
