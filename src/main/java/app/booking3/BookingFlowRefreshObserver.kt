package app.booking3

import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity

/**
 * Centres the map on the pick-up position when a pickup update
 * indicates that nearby drivers may be shown.
 */
class BookingFlowRefreshObserver(
    private val activity: BookingActivity
) : (Event<MapEvent?>) -> Unit {
    override fun invoke(event: Event<MapEvent?>) {
        // Content of another MapEvent type makes this cast throw; a handled event yields null and
        // does nothing.
        val update = event.getContentIfNotHandled() as PickupUpdatedEvent?
        if (update?.canShowDriversAroundMe == true) {
            BookingActivity.viewModelFor(activity).centerOnPickup()
        }
    }
}
