/*
 * Contract for reading the wait state of the current booking.
 */
package domain.waitingtype

import domainmodel.BookingWaitState
import result.DataResult

interface GetBookingWaitingTypeUseCase {
    suspend fun getWaitingType() : DataResult<out BookingWaitState>
}
