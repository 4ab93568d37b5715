package navigation2

import java.time.ZonedDateTime
import result.DataResult

/**
 * Asks the user for a booking's date and time: the coordinators' date and time pickers hand on
 * to it. A dismissed picker gives an error, and the time stays as it was.
 */
interface TimeSource {
    /** The time picker: [time] on its day at the time the user chooses. */
    suspend fun checkAvailability(time: ZonedDateTime): DataResult<ZonedDateTime>

    /** The date picker, from now up to [max] (null: no upper limit): the chosen day at [time]'s time. */
    suspend fun checkAvailabilityRange(time: ZonedDateTime, max: ZonedDateTime?): DataResult<ZonedDateTime>
}
