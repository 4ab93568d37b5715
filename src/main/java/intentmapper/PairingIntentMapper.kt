package intentmapper

import booking.Booking2
import bookingmodel.BookingStatus
import com.belronex.core.data.model.pairing.PairingIntentResponse
import response.BookingResponse

/** The intent as the app keeps it; null without a body or an intent id. */
fun PairingIntentResponse?.toBookingResponse(): BookingResponse? =
    this?.id?.let { intentId ->
        BookingResponse(
            pairingIntentId = intentId,
            booking = booking?.let { booking ->
                Booking2(
                    id = booking.id,
                    status = BookingStatus.values().firstOrNull { it.name == booking.status },
                    version = booking.version
                )
            }
        )
    }
