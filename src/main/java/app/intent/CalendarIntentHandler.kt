/*
 * Opens the device calendar's insert screen, prefilled from a CalendarEvent. It returns Idle once
 * the activity has started, or a logged Failure when no app can handle the intent.
 */
package app.intent

import android.app.Application
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import calendar.CalendarEvent
import errors.AppError
import intents.canResolve
import app.lifecycle.ActivityLifecycleTracker
import app.logging.Logging
import result.ActionResult
import util.tag
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar

class CalendarIntentHandler(
    private val contextProvider: ActivityLifecycleTracker
) : CalendarIntentFactory {

    override fun addToCalendar(event: CalendarEvent): ActionResult {
        val context = contextProvider.contextWrapper
        // The device's default zone at call time. It replaces whatever zone event.time carries.
        val currentTimeZone = Calendar.getInstance().getTimeZone()

        val zoneId = currentTimeZone.id

            // When the event time is null, the start time stays null and no begin time is derived.
            val startZonedDateTime = event.time?.let { localTime ->
            createZonedDateTime(localTime, zoneId)
        }

        val intent = Intent(Intent.ACTION_INSERT)
            .setData(Events.CONTENT_URI)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,  startZonedDateTime?.toEpochSecond()?.let{ it * 1000 })
            .putExtra(Events.TITLE, event.title)
            .putExtra(Events.DESCRIPTION, event.description)
            .putExtra(Events.EVENT_LOCATION, event.location?.description)

        return if (context.canResolve(intent)) {
            // Starting an activity from an application context requires NEW_TASK, whereas an
            // activity context does not.
            if(context is Application){
                intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            ActionResult.Idle
        } else {
            val message = "Couldn't resolve the intent action: ${intent.action}"
            Logging.warn(tag(), message)
            ActionResult.Failure(
                AppError(message)
            )
        }
    }

    // Keeps the wall-clock fields (to the minute) and places them in the device's time zone.
    private fun createZonedDateTime(localDateTime: ZonedDateTime, zoneIdString: String): ZonedDateTime {
        // Passing SHORT_IDS lets the short ids listed in that map resolve to a zone instead of
        // throwing.
        val zoneId = ZoneId.of(zoneIdString, ZoneId.SHORT_IDS)
        // Example: 14:30:45 at +02:00, with the device zone set to Europe/London, becomes 14:30:00
        // in London. The instant can therefore shift by the difference between the two offsets.
        return ZonedDateTime.of(
            localDateTime.year,
            localDateTime.monthValue,
            localDateTime.dayOfMonth,
            localDateTime.hour,
            localDateTime.minute,
            0, // seconds
            0, // nanoseconds
            zoneId
        )
    }
}
