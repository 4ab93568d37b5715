package app.booking3

internal suspend fun BookingViewModel.navigateToLastCreatedActiveBooking(activeBookings: List<Booking>?) {
    // Takes the first active booking in list order; null, empty or no active entry returns without
    // navigating.
    val activeBooking = activeBookings?.filter { BookingPresenterState.isActive(it) }?.firstOrNull() ?: return
    // The intent is loaded before the ride-tracking action is sent.
    intentLoader.loadIntent(activeBooking)
    uiActions.send(UiAction.ElnoVia(activeBooking.id))
}
