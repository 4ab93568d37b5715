/*
 * Converts the network booking and the confirm answer into Booking2, and builds a tip's payment.
 * Server strings for status, payment type and tip base are matched to enum constant names exactly
 * and case-sensitively. Unmatched values fall back to UNKNOWN or creditCard, or drop the tip
 * altogether.
 */
package mapper

import booking.Booking2
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.booking.DomainOffer
import geo.GeoCoordinates
import util.letBoth
import java.time.ZonedDateTime
import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import monetary.MonetaryAmountType
import tip.BookingTip
import bookingmodel.BookingStatus
import com.belronex.core.data.model.booking.network.Booking
import com.belronex.core.data.model.booking.network.BookingPaymentType
import com.belronex.core.data.model.booking.network.BookingRequestPayment
import com.belronex.core.data.model.booking.network.ConfirmBookingResponse

/** The API's bookings as the app holds them. */
object BookingMapper {
    /**
     * pickupTime and completedAt go through ZonedDateTime.parse, which throws on text that is not
     * an ISO zoned date-time. A tip whose base is, for example, "percentage" matches no constant,
     * so the tip becomes null. The offer keeps only its id and fleet id, and all other offer
     * fields are null.
     */
    fun toBooking(booking: Booking): Booking2 =
        Booking2(
            id = booking.id, status = toStatus(booking.status), version = booking.version,
            cancellation = booking.cancellation, pricing = booking.pricing, waitState = booking.waitState, waitDetails = booking.waitDetails,
            driver = booking.driver, vehicle = booking.vehicle, shareUrl = booking.shareUrl, date = booking.pickupTime?.let(ZonedDateTime::parse),
            endTime = booking.completedAt?.let(ZonedDateTime::parse),
            pickupAddress = booking.pickup?.let { pickup ->
                DomainAddress(
                    description = pickup.address,
                    coordinates = letBoth(pickup.latitude, pickup.longitude) { latitude, longitude -> GeoCoordinates(latitude, longitude) }
                )
            },
            offerRequest = booking.offerId?.let { DomainOffer(it, null, null, fleetId = booking.fleetId) },
            tip = booking.tip?.let { tip ->
                MonetaryAmountType.values().firstOrNull { it.name == tip.base }?.let { BookingTip(DomainMonetaryAmount(it, tip.amount)) }
            }
        )

    /**
     * Only the id, status, version, cancellation and wait fields come from the answer. Every other
     * Booking2 field takes its parameter default, so the result is not the full booking.
     */
    fun toConfirmedBooking(response: ConfirmBookingResponse): Booking2 =
        Booking2(
            id = response.id, status = toStatus(response.status), version = response.version, cancellation = response.cancellation,
            waitState = response.waitState, waitDetails = response.waitDetails
        )

    /** The payment of a tip: the method [paymentMethodId] of the provider [providerName]. */
    fun toRequestPayment(paymentMethodId: String?, providerName: String): BookingRequestPayment =
        BookingRequestPayment(
            BookingPaymentType.values().firstOrNull { it.name == providerName } ?: BookingPaymentType.creditCard,
            paymentMethodId
        )

    /** A status the app doesn't know is UNKNOWN. */
    private fun toStatus(status: String?): BookingStatus =
        BookingStatus.values().firstOrNull { it.name == status } ?: BookingStatus.UNKNOWN
}
