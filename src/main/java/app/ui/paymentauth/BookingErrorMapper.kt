/*
 * Maps every booking error to the Dismiss action, whatever the error.
 */
package app.ui.paymentauth

import app.dialog2.BookingErrorAction
import errors.AppError

internal object BookingErrorMapper : (AppError) -> BookingErrorAction {
    override fun invoke(error: AppError): BookingErrorAction = BookingErrorAction.Dismiss
}
