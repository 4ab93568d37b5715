package caltarix

import result.ActionResult
import java.time.ZonedDateTime

internal suspend fun CaltaRixViewModel.requestArrivalTimeSelection(initialTime: ZonedDateTime?) {
    val result = arrivalTimePicker(initialTime)
    // Any non-success result leaves the arrival time and label unchanged.
    if (result is ActionResult.Idle) {
        val newTime = result.data
        arrivalTime = newTime
        // A cleared selection yields an empty label rather than a stale date.
        val text = if (newTime == null) "" else dateFormatter.format(newTime).orEmpty()

        setLabelText(text)

        notifyChanged()
    }
}
