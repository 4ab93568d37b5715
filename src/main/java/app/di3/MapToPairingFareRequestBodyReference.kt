/*
 * Builds a fare request body from a booking's offer id and its mapped pickup location. It returns
 * null when either is missing instead of creating a partial request; for example, an offer id with
 * a pickup that maps to null still yields null.
 */
package app.di3

import com.belronex.core.data.model.fare.FetchFareRequestBody
import jd.BookingMapper
import nu.OneArgFunction
import pd.DomainBooking

class MapToPairingFareRequestBodyReference :
    OneArgFunction<DomainBooking, FetchFareRequestBody?> {

    override fun invoke(p1: DomainBooking): FetchFareRequestBody? {
        val booking = p1
        val offerId = booking.offerId
        val pickup = BookingMapper.mapToBookingLocation(booking.pickup, false)
        if (offerId == null || pickup == null) {
            return null
        }
        return FetchFareRequestBody(
            pickup = pickup,
            offerId = offerId,
        )
    }

    companion object {
        val instance = MapToPairingFareRequestBodyReference()
    }
}
