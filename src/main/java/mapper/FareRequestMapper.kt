package mapper

import booking.Booking2
import com.belronex.core.data.model.booking.network.BookingLocation
import com.belronex.core.data.model.fare.FetchFareRequestBody

/** The fare request of a booking: its pickup and chosen offer; none while either is missing. */
object FareRequestMapper {
    fun toRequestBody(booking: Booking2): FetchFareRequestBody? {
        val pickup = booking.pickupAddress ?: return null
        val coordinates = pickup.coordinates ?: return null
        val offerId = booking.offerRequest?.id ?: return null
        return FetchFareRequestBody(BookingLocation(pickup.description, coordinates.latitude, coordinates.longitude), offerId)
    }
}
