package location

import com.belronex.core.data.model.booking.network.Booking
import com.belronex.core.data.model.booking.network.PassengerLocation
import result.DataResult

/** A placed booking as the server holds it, and the passenger's position sent to its driver. */
interface PassengerLocationApi {
    suspend fun getBookingById(bookingId: String, lang: String): DataResult<Booking>
    suspend fun sendLocation(bookingId: String, location: PassengerLocation)
}
