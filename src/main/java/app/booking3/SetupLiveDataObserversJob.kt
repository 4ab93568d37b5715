package app.booking3

import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity

/**
 * Collects the view model's UI state and applies every emission to the map.
 */
class SetupLiveDataObserversJob(private val activity: BookingActivity) {

    /**
     * Suspends while uiState emits; a single collector handles every emission.
     */
    suspend fun run(): Unit {
        return BookingActivity.viewModelFor(activity).uiState.collect(MapStateCollector(activity))
    }
}
