/*
 * Single shared dialog for a pre-authorisation amount that is too large, with fixed texts.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

object PreAuthAmountTooLargeError : DialogError(
    title = R.string.pre_auth_amount_too_large_error_title,
    description = R.string.pre_auth_amount_too_large_error_message,
)
