package app.booking.navigation

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl

/**
 * Bound reference to onBackFromEditPrebooking, as a suspend function that returns once the step has run.
 */
class OnBackFromEditPrebookingRefBooking(private val coordinator: HistoryCoordinatorImpl) : suspend () -> Unit {
    override suspend fun invoke() = (coordinator as BookingScreen).onBackFromEditPrebooking()
}
