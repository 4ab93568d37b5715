package app.booking3

/**
 * Updates the map for the current booking when the booking flow step changes.
 */
internal suspend fun BookingViewModel.onBookingFlowStepChange() {
    // Always treated as a multi-stop booking here.
    updateMapForBooking(currentBooking, isOneStopBooking = false)
}
