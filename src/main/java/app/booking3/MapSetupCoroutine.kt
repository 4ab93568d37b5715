/*
 * Hands the UI state to BookingActivity's static helper to show the session on the map.
 */
package app.booking3

import app.map.state.BookingUiState
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity

internal suspend fun mapSetupCoroutine(activity: BookingActivity, state: BookingUiState) {
    BookingActivity.showGoogleFleetSessionOnMap(activity, state)
}
