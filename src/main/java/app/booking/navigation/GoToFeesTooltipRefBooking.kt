package app.booking.navigation

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl
import com.belronex.core.domain.model.booking.DomainBookingPricing

/**
 * Bound reference to goToFeesTooltip on the coordinator (its showPricing), exposed as a one-argument function that
 * takes the booking pricing and returns Unit.
 */
class GoToFeesTooltipRefBooking(private val coordinator: HistoryCoordinatorImpl) : (DomainBookingPricing) -> Unit {
    override fun invoke(p1: DomainBookingPricing) {
        (coordinator as BookingScreen).showPricing(p1)
    }
}
