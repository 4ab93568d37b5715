/*
 * Turns every AppError, whatever its content, into the single BookingCapacityDispatchError value.
 */
package app.deliveryorder

import app.dialog2.BookingCapacityDispatchError
import errors.AppError

object DeliveryOrderStateMapper : (AppError) -> Any {
    override fun invoke(appError: AppError): Any {
        return BookingCapacityDispatchError
    }
}
