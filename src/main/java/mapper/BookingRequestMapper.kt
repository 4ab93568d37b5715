package mapper

import com.belronex.core.data.model.MonetaryAmount
import com.belronex.core.data.model.booking.network.RequestBookingResponse
import model.BookingRequestResult

/** A booking request's answer as the app's result: to be confirmed at once, or once its payment is authorized. */
class BookingRequestMapper(response: RequestBookingResponse) : (String, Boolean) -> BookingRequestResult {
    override fun invoke(bookingId: String, requiresConfirmation: Boolean): BookingRequestResult =
        if (requiresConfirmation) BookingRequestResult.RequiresConfirmation(bookingId)
        else BookingRequestResult.Placed(bookingId)
}

/** A tip as the API takes it; one with no amount or currency can't be sent. */
fun MonetaryAmount.toMonetaryAmount(): MonetaryAmount? =
    if (amount != null && currency != null) this else null
