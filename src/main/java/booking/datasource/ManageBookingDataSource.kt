/*
 * Contract for managing existing bookings: cancelling them, updating and paying tips, and listing
 * the active ones. Cancelling yields only an ActionResult, without data.
 */
package booking.datasource

import com.belronex.core.data.model.Metadata
import com.belronex.core.data.model.booking.network.Booking
import com.belronex.core.data.model.booking.network.BookingTipPaymentBody
import com.belronex.core.data.model.booking.network.TipCapturedResponse
import com.belronex.core.data.model.booking.network.UpdateBookingTipRequestBody

import result.ActionResult
import result.DataResult

interface ManageBookingDataSource {
    suspend fun cancelBooking(
        bookingId: String,
    ): ActionResult

    /**
     * Yields Metadata rather than a booking because the endpoint returns no body; the
     * implementation fills it from response headers.
     */
    suspend fun updateBookingTip(
        bookingId: String,
        body: UpdateBookingTipRequestBody,
    ): DataResult<Metadata>

    suspend fun processTipPayment(
        bookingId: String,
        lang: String,
        body: BookingTipPaymentBody,
    ): DataResult<TipCapturedResponse>

    suspend fun getActiveBookings(
        limit: Int?,
    ): DataResult<List<Booking>>
}
