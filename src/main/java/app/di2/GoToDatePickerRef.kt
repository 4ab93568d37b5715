/*
 * Suspends while goToDatePicker runs on the coordinator as an AccountScreen, passing both nullable
 * times in the same order.
 */
package app.di2

import app.intent.AccountScreen
import java.time.ZonedDateTime
import navigation2.PlaceBookingCoordinatorImpl

class GoToDatePickerRef(private val receiver: PlaceBookingCoordinatorImpl) {
    suspend operator fun invoke(time: ZonedDateTime?, time1: ZonedDateTime?) = (receiver as AccountScreen).goToDatePicker(time, time1)
}
