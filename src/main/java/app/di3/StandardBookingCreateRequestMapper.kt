/*
 * Passes the booking and the nullable customer id unchanged to
 * BookingMapper.mapToStandardDomainBookingCreateRequest. It gives the same result as
 * StandardBookingCreateRequestFunction, differing only in parameter names.
 */
package app.di3

import jd.BookingMapper
import nu.Function2
import pd.DomainBooking
import pd.DomainBookingCreateRequest

class StandardBookingCreateRequestMapper :
    Function2<DomainBooking, String?, DomainBookingCreateRequest> {

    override fun invoke(booking: DomainBooking, customerId: String?): DomainBookingCreateRequest =
        BookingMapper.mapToStandardDomainBookingCreateRequest(booking, customerId)

    companion object {
        val instance = StandardBookingCreateRequestMapper()
    }
}
