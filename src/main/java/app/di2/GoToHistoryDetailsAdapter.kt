package app.di2

import booking2.BookingScreen
import com.belronex.core.domain.model.booking.DomainBooking

/**
 * Forwards the booking unchanged to BookingScreen.goToHistoryDetails, without suspending.
 */
class GoToHistoryDetailsAdapter(private val screen: BookingScreen) : (DomainBooking) -> Unit {
    override fun invoke(p1: DomainBooking) {
        screen.goToHistoryDetails(p1)
    }
}
