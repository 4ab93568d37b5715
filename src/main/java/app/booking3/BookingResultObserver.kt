/*
 * On a map event whose content is a reset, passes null to the activity's bottom-sheet update;
 * other content is ignored.
 */
package app.booking3

import app.network.Event
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity

class BookingResultObserver(
    private val activity: BookingActivity
) : (Event<MapEvent?>) -> Unit {
    override fun invoke(event: Event<MapEvent?>) {
        if ((event.getContentIfNotHandled() as MapEvent.ResetEvent?) != null) {
            activity.updateBottomSheet(null)
        }
    }
}
