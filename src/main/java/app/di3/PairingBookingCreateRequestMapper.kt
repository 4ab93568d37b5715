/*
 * Turns a booking and an optional customer id into a create request. The offer id is copied
 * directly, while pickup, payment and price are each converted by their mappers and placed
 * together in one request body. No null checks are made here, unlike the pairing fare mapper.
 */
package app.di3

import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody
import jd.BookingMapper
import jd.MonetaryAmountMapper
import nu.Function2
import pd.DomainBooking
import pd.DomainBookingCreateRequest

class PairingBookingCreateRequestMapper :
    Function2<DomainBooking, String?, DomainBookingCreateRequest> {

    override fun invoke(booking: DomainBooking, customerId: String?): DomainBookingCreateRequest {
        val offerId = booking.offerId
        val pickup = BookingMapper.mapToBookingLocation(booking.pickup, false)
        // The customer id is used only for the payment part of the request.
        val payment = BookingMapper.mapToBookingRequestPayment(booking.payment, customerId)
        val amount = MonetaryAmountMapper.mapToMonetaryAmount(booking.price)
        // This path never sets a promo code; the body always carries null for it.
        return DomainBookingCreateRequest(
            body = CreateUpdateBookingRequestBody(
                pickup = pickup,
                payment = payment,
                amount = amount,
                offerId = offerId,
                promoCode = null,
            ),
        )
    }

    companion object {
        val instance = PairingBookingCreateRequestMapper()
    }
}
