package mapper

import com.belronex.core.data.model.booking.network.BookingRequestTip
import com.belronex.core.data.model.booking.network.RequestBookingResponse
import model.BookingRequestResult
import tip.BookingTip

/** A booking request's answer as the app's result: to be confirmed at once, or once its payment is authorized. */
class BookingRequestMapper(private val response: RequestBookingResponse) : (String, Boolean) -> BookingRequestResult {
    override fun invoke(bookingId: String, requiresConfirmation: Boolean): BookingRequestResult =
        if (requiresConfirmation) BookingRequestResult.RequiresConfirmation(bookingId, response.confirmationId)
        else BookingRequestResult.Placed(bookingId)
}

/** A tip as the API takes it, its number and its base (CURRENCY or PERCENTAGE); one with no number can't be sent. */
fun BookingTip.toMonetaryAmount(): BookingRequestTip? =
    amount.amountAsType?.let { BookingRequestTip(it, MonetaryAmountMapper.toMonetaryAmountBase(amount.type)) }
