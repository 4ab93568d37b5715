/*
 * Observes map events and sets the activity's bottom sheet behaviour to collapsed on a reset.
 * Events with null content leave the sheet's state unchanged.
 */
package app.booking3

import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.network.Event
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity

/**
 * Collapses the bottom sheet when a [MapEvent.ResetEvent] is received.
 */
class BottomSheetCollapseObserver(
    private val activity: BookingActivity
) : (Event<MapEvent?>) -> Unit {
    override fun invoke(event: Event<MapEvent?>) {
        if ((event.getContentIfNotHandled() as MapEvent.ResetEvent?) != null) {
            activity.bottomSheetBehaviour.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
