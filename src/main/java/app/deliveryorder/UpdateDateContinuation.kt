/*
 * Reads the booking date and passes it to updateDates; an Error result passes null instead.
 */
package app.deliveryorder

import java.time.ZonedDateTime
import result.DataResult

class UpdateDateContinuation(
    private val viewModelImpl: DeliveryOrderViewModelImpl
) {

    suspend fun invoke() {
        val unwrap = viewModelImpl.scheduleTimeProvider.getBookingDate()
        if (unwrap is DataResult.Success) {
            viewModelImpl.updateDates(unwrap.data as ZonedDateTime)
            return
        }
        // A result that is neither Success nor Error leaves the dates untouched.
        if (unwrap is DataResult.Error) {
            viewModelImpl.updateDates(null)
        }
    }
}
