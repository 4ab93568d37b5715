/*
 * Turns every AppError, whatever its content, into the DuplicatedPrebookError value.
 */
package app.deliveryorder

import app.dialog2.DuplicatedPrebookError
import errors.AppError

object DeliveryOrderDialogMapper : (AppError) -> Any {
    override fun invoke(appError: AppError): Any {
        return DuplicatedPrebookError
    }
}
