/*
 * Collects booking state only while the activity is at least STARTED. Collection is cancelled on
 * stop and restarted on the next start.
 */
package app.booking3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity

internal suspend fun BookingActivity.setupLiveDataObservers() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectBookingState(this@setupLiveDataObservers)
    }
}
