/*
 * Delegates a booking and an optional customer id straight to BookingMapper's standard
 * create-request mapping. It does the same as StandardBookingCreateRequestMapper.
 */
package app.di3

import jd.BookingMapper
import nu.Function2
import pd.DomainBooking
import pd.DomainBookingCreateRequest

class StandardBookingCreateRequestFunction :
    Function2<DomainBooking, String?, DomainBookingCreateRequest> {

    override fun invoke(p1: DomainBooking, p2: String?): DomainBookingCreateRequest =
        BookingMapper.mapToStandardDomainBookingCreateRequest(p1, p2)

    companion object {
        val instance = StandardBookingCreateRequestFunction()
    }
}
