/*
 * Suspends on goToTimePicker with a nullable time, calling it on the coordinator as an
 * AccountScreen.
 */
package app.di2

import app.intent.AccountScreen
import java.time.ZonedDateTime
import navigation2.PlaceBookingCoordinatorImpl

class GoToTimePickerRef(private val receiver: PlaceBookingCoordinatorImpl) {
    suspend operator fun invoke(time: ZonedDateTime?) = (receiver as AccountScreen).goToTimePicker(time)
}
