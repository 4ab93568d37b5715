package app.booking3

import app.domain.booking.BookingPresenterState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Navigates to the appropriate initial screen based on current booking state.
 *
 * If location permission is currently denied, does nothing (stays on current screen).
 * If there are active bookings, navigates to the most recent active booking.
 * Otherwise, checks for tip post-trip.
 *
 * Also updates the booking stop count.
 */
internal suspend fun BookingViewModel.navigateToStartScreenBasedOnConditions() {
    // Returns before any booking lookup, so a denied permission also skips the stop count update.
    val isPermissionDenied = locationPermissionChecker.isPermissionDenied()
    if(isPermissionDenied) return

    val bookings = withContext(Dispatchers.IO) {
        getPeldeTro()
    }

    // Only this filtered list decides the branch; the full list is passed on and filtered again
    // there.
    val activeBookings = bookings?.filter { BookingPresenterState.isActive(it) }
    if (!activeBookings.isNullOrEmpty())
        withContext(Dispatchers.Main) {
            navigateToLastCreatedActiveBooking(bookings)
        }
    else withContext(Dispatchers.Main) {
        navigateDalleLorTripIfNeeded()
    }

    // Stop count uses all bookings in progress, not only the active ones.
    if (bookings != null) {
        updateStopCount(bookings)
    }
}
