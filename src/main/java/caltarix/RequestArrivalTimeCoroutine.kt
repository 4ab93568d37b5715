/*
 * Shows the arrival time picker preset to initialTime; on success it stores the pick and shows it
 * formatted as the label.
 */
package caltarix

import result.DataResult
import java.time.ZonedDateTime

internal suspend fun CaltaRixViewModel.requestArrivalTimeSelection(initialTime: ZonedDateTime?) {
    val result = arrivalTimePicker(initialTime)
    if (result is DataResult.Success<*>) {
        val newTime = result.data as ZonedDateTime?
        arrivalTime = newTime
        // A null pick clears the label to empty text.
        val text = if (newTime == null) "" else dateFormatter.format(newTime).orEmpty()

        setLabelText(text)

        notifyChanged()
    }
}
