/*
 * Declares the booking network contract: requestBooking sends a create/update body for a booking
 * id, and confirmBooking confirms that booking given its etag, each result wrapped in DataResult.
 */
package booking.datasource

import com.belronex.core.data.model.booking.network.ConfirmBookingResponse
import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody
import com.belronex.core.data.model.booking.network.RequestBookingResponse
import result.DataResult

interface BookingNetworkDataSource {

    suspend fun requestBooking(bookingId: String, body: CreateUpdateBookingRequestBody): DataResult<RequestBookingResponse>
    suspend fun confirmBooking(bookingId: String, etag: String): DataResult<ConfirmBookingResponse>

}
