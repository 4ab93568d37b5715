/*
 * Opens the first active booking in list order. It loads that booking's intent and then sends its
 * id as a UI action; otherwise it returns.
 */
package app.booking3

import app.domain.booking.BookingPresenterState
import app.model2.UiAction
import booking.Booking2

internal suspend fun BookingViewModel.navigateToLastCreatedActiveBooking(activeBookings: List<Booking2>?) {
    val activeBooking = activeBookings?.filter { BookingPresenterState.isActive(it) }?.firstOrNull() ?: return
    intentLoader.loadIntent(activeBooking)
    uiActions.send(UiAction.ElnoVia(activeBooking.id))
}
