/*
 * Redraws the map for the current booking, treated as not one-stop.
 */
package app.booking3

internal suspend fun BookingViewModel.onCenterLocationRequested() {
    updateMapForBooking(currentBooking, isOneStopBooking = false)
}
