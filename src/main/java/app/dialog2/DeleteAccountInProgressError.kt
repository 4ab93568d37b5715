/*
 * Defines a single shared dialog error for deleting an account while a booking is in progress.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

object DeleteAccountInProgressError: DialogError(
    titleRes = R.string.delete_account_booking_in_progress_error_title,
    messageRes = R.string.delete_account_booking_in_progress_error_message
)
