package app.booking3

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.map.listeners.RequestMapLoadEvent
import app.network.Event
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import presentation.BookingUiState

/**
 * The home screen's view model: asks the screen for its map, and says how the bottom sheet shows
 * the booking step.
 */
class BookingViewModel(application: Application) : BaseViewModel(application) {

    /** Asks the screen to load its map once; the map keeps its camera until a booking moves it. */
    val mapLoadEvent = MutableLiveData(Event(RequestMapLoadEvent()))

    /** Map events that reset the booking step (MapEvent.ResetEvent); the screen's sheet follows them. */
    val resetEvents = MutableLiveData<Event<MapEvent?>>()

    /** How the bottom sheet shows; null until the map is loaded. */
    val bottomSheetState = MutableStateFlow<BookingUiState?>(null)

    val bookingStateFlow: StateFlow<BookingUiState?> = bottomSheetState

    /**
     * Runs once the map is ready: 2 s later the sheet shows the booking step (the start-screen
     * step after it, MapLoadedCoroutine.kt, waits on the bookings in progress).
     */
    suspend fun mapLoadedCoroutine() {
        delay(2000)
        setupUiForBookingState()
    }

    /** With no booking in progress the sheet wraps the pickup step. */
    fun setupUiForBookingState() {
        bottomSheetState.value = BookingUiState.WRAP
    }

    /**
     * Called once the map is ready. The other version (fp/BookingViewModel) starts journey
     * sharing here with the provider the configuration names; this tree's configuration names
     * none, so there is nothing to start.
     */
    suspend fun applyDiscountCode(activity: BookingActivity) = Unit
}
