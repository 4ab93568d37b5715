/*
 * Declares a suspending lookup of the current booking's date as a DataResult.
 */
package app.booking.date

import java.time.ZonedDateTime
import result.DataResult

interface BookingDateUseCase {
    suspend fun getBookingDate(): DataResult<ZonedDateTime>
}
