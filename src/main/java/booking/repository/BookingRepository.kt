/*
 * Declares the server-side operations on placed bookings as suspend calls. Calls that yield data
 * return a DataResult, and calls that only succeed or fail return an ActionResult.
 * sendPassengerLocation returns nothing, so its caller learns no outcome.
 */
package booking.repository

import booking.Booking2
import model.BookingRequestResult
import model.CancelBookingRequest
import model.ConfirmBookingRequest
import model.PassengerCoordinates
import model.RequestBookingRequest
import model.UpdateBookingRequest
import payment.TipPaymentRequest
import payment.TipPaymentResult
import result.ActionResult
import result.DataResult
import tip.UpdateTipRequest

/** The placed bookings on the server: made, confirmed, changed, tipped, cancelled and listed. */
interface BookingRepository {
    suspend fun getBookingById(bookingId: String, locale: String): DataResult<Booking2>
    suspend fun cancelBooking(request: CancelBookingRequest): ActionResult
    /**
     * Takes the same request and token as confirmBooking and confirmUpdateOnly, but returns the
     * updated booking.
     */
    suspend fun confirmUpdateBooking(request: ConfirmBookingRequest, token: String): DataResult<Booking2>
    /**
     * limit is nullable; the interface does not fix what a null limit asks for.
     */
    suspend fun getActiveBookings(limit: Int?): DataResult<List<Booking2>>
    suspend fun confirmBooking(request: ConfirmBookingRequest, token: String): DataResult<Booking2>
    suspend fun requestBooking(request: RequestBookingRequest): DataResult<BookingRequestResult>
    suspend fun processTipPayment(request: TipPaymentRequest, providerName: String, token: String): DataResult<TipPaymentResult>
    suspend fun sendPassengerLocation(bookingId: String, coordinates: PassengerCoordinates)
    suspend fun requestUpdateBooking(request: UpdateBookingRequest): DataResult<BookingRequestResult>
    suspend fun updateBookingTip(request: UpdateTipRequest, token: String): ActionResult
    /**
     * Unlike the two other confirm calls, it reports only success or failure, not a booking.
     */
    suspend fun confirmUpdateOnly(request: ConfirmBookingRequest, token: String): ActionResult
}
