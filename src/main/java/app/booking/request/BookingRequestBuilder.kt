/*
 * Declares the contract for turning a booking into a request model.
 */
package app.booking.request

import booking.Booking2
import model.RequestBookingRequest

interface BookingRequestBuilder {
    suspend fun buildBookingRequest(booking: Booking2): RequestBookingRequest
}
