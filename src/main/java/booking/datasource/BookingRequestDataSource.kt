/*
 * Contract for creating a booking request and then confirming it by its id, with results wrapped
 * in DataResult. Here lang is non-null, although the API accepts null.
 */
package booking.datasource

import com.belronex.core.data.model.booking.network.ConfirmBookingResponse
import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody
import com.belronex.core.data.model.booking.network.RequestBookingResponse

import result.DataResult

interface BookingRequestDataSource {
    suspend fun requestBooking(body: CreateUpdateBookingRequestBody): DataResult<RequestBookingResponse>
    suspend fun confirmBooking(
        bookingId: String,
        lang: String,
    ): DataResult<ConfirmBookingResponse>
}
