/*
 * Asks the user for a time or a date with the platform pickers on the current activity and
 * suspends until they answer. Each call switches to the main thread, which the dialogs need. It
 * returns an error when no activity is current, and otherwise resumes with the picked value, or
 * with an error if the picker is cancelled.
 */
package timesource

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.text.format.DateFormat
import app.lifecycle.CurrentActivityTracker
import errors.AppError
import java.time.ZonedDateTime
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import navigation2.TimeSource
import result.DataResult

/** Shows the platform's date and time pickers on the current screen. */
class TimeSourceImpl(private val activityTracker: CurrentActivityTracker) : TimeSource {

    override suspend fun checkAvailability(time: ZonedDateTime): DataResult<ZonedDateTime> = withContext(Dispatchers.Main) {
        val activity = activityTracker.currentActivity ?: return@withContext DataResult.Error(AppError("No screen"))
        // Only the hour and minute change: picking 09:05 on a time of 14:30 on 3 May gives 09:05
        // on 3 May, with the seconds and zone kept.
        suspendCancellableCoroutine<DataResult<ZonedDateTime>> { continuation ->
            val dialog = TimePickerDialog(activity, { _, hour, minute ->
                continuation.resume(DataResult.Success(time.withHour(hour).withMinute(minute)))
            }, time.hour, time.minute, DateFormat.is24HourFormat(activity))
            dialog.setOnCancelListener { continuation.resume(DataResult.Error(AppError("No time chosen"))) }
            dialog.show()
        }
    }

    override suspend fun checkAvailabilityRange(time: ZonedDateTime, max: ZonedDateTime?): DataResult<ZonedDateTime> =
        withContext(Dispatchers.Main) {
            val activity = activityTracker.currentActivity ?: return@withContext DataResult.Error(AppError("No screen"))
            // With time on 31 January and 15 February picked, withMonth(2) first clamps the date
            // to 28 February, then withDayOfMonth(15) gives 15 February.
            suspendCancellableCoroutine<DataResult<ZonedDateTime>> { continuation ->
                // The picker's months count from 0, java.time's from 1.
                val dialog = DatePickerDialog(activity, { _, year, month, day ->
                    val chosen = time.withYear(year).withMonth(month + 1).withDayOfMonth(day)
                    // A day past the max booking date is refused.
                    continuation.resume(
                        if (max != null && chosen.toLocalDate().isAfter(max.toLocalDate())) DataResult.Error(AppError("Past the max booking date"))
                        else DataResult.Success(chosen)
                    )
                }, time.year, time.monthValue - 1, time.dayOfMonth)
                // The earliest day offered is today, or the given time's day when that lies in the
                // past, so a preset past date stays selectable.
                dialog.datePicker.minDate = minOf(System.currentTimeMillis(), time.toInstant().toEpochMilli())
                max?.let { dialog.datePicker.maxDate = it.toInstant().toEpochMilli() }
                dialog.setOnCancelListener { continuation.resume(DataResult.Error(AppError("No date chosen"))) }
                dialog.show()
            }
        }
}
