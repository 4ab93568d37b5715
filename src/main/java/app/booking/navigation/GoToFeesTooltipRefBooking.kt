package app.booking.navigation

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl
import com.belronex.core.domain.model.booking.DomainBookingPricing
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to goToFeesTooltip on the coordinator, exposed as a one-argument function that
 * takes the booking pricing and returns Unit.
 */
class GoToFeesTooltipRefBooking(coordinator: HistoryCoordinatorImpl) : FunctionReferenceImpl(
    1, coordinator, BookingScreen::class.java, "goToFeesTooltip",
    "goToFeesTooltip(Lcom/belronex/core/domain/model/booking/DomainBookingPricing;)V", 0
), (DomainBookingPricing) -> Unit {
    override fun invoke(p1: DomainBookingPricing) {
        (receiver as BookingScreen).goToFeesTooltip(p1)
    }
}
