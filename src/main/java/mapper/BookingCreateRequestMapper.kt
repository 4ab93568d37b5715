package mapper

import booking.Booking2
import com.belronex.core.data.model.booking.network.BookingLocation
import com.belronex.core.data.model.booking.network.BookingRequestPayment
import com.belronex.core.data.model.booking.network.BookingRequestTip
import com.belronex.core.data.model.booking.network.BookingRequestFlight
import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody
import model.RequestBookingRequest
import java.time.format.DateTimeFormatter

/** The request that places a booking: its pickup, its payment (with the payment provider's customer), its chosen offer, the code of its chosen coupon, its tip, its notes for the driver, a delivery's name and order id, its flight and its date for later. */
class BookingCreateRequestMapper : (Booking2, String?) -> RequestBookingRequest {
    override fun invoke(booking: Booking2, customerId: String?): RequestBookingRequest {
        val pickup = booking.pickupAddress
        val paymentMethod = booking.paymentMethod
        return RequestBookingRequest(
            CreateUpdateBookingRequestBody(
                pickup = pickup?.let { BookingLocation(it.description, it.coordinates?.latitude, it.coordinates?.longitude) },
                payment = paymentMethod?.let { BookingRequestPayment(PaymentMethodMapper.toPaymentMethodType(it), it.id, customerId) },
                offerId = booking.offerRequest?.id,
                promoCode = booking.coupon?.id,
                tip = booking.tip?.amount?.let { BookingRequestTip(it.amountAsType, MonetaryAmountMapper.toMonetaryAmountBase(it.type)) },
                pairingIntentId = booking.pairingId,
                pickupTime = booking.date?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
                notes = booking.notes,
                deliveryInfo = booking.deliveryInfo,
                flight = booking.flightInfo?.let {
                    BookingRequestFlight(it.airline, it.flightNumber, it.arrival?.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME), it.label)
                }
            )
        )
    }
}
