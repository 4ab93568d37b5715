/*
 * Supplies the latest date a booking may be made for, if there is one.
 */
package app.maxbooking

import java.time.ZonedDateTime
import result.DataResult

interface MaxBookingDateUseCase {

    suspend fun getMaxDate(): DataResult<ZonedDateTime?>
}
