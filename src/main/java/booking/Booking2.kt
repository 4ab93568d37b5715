package booking

import app.model2.DomainEta
import bookingmodel.BookingStatus
import bookingmodel.DeliveryInfo
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.booking.DomainBookingPricing
import domainmodel.BookingWaitDetails
import domainmodel.BookingWaitState
import payment.PaymentMethod
import java.time.ZonedDateTime
import tip.BookingTip
import yd.DomainBookingDriver
import com.belronex.core.domain.model.pairing.DomainVehicle

/**
 * A booking as the app holds it: the one being made (no id yet) or a placed one. The use cases
 * change the current booking in place and hand it back to the store.
 */
data class Booking2(
    var id: String? = null,
    var reference: String? = null,
    var status: BookingStatus? = null,
    var version: Int? = null,
    var pickupAddress: DomainAddress? = null,
    var dropoffAddress: DomainAddress? = null,
    var addresses: List<DomainAddress>? = null,
    var date: ZonedDateTime? = null,
    var notes: String? = null,
    var eta: DomainEta? = null,
    var waitState: BookingWaitState? = null,
    var pairingId: String? = null,
    var deliveryInfo: DeliveryInfo? = null,
    var offerRequest: ZenvaVelRequest? = null,
    var paymentMethod: PaymentMethod? = null,
    var cancellation: BookingCancellation? = null,
    var pricing: DomainBookingPricing? = null,
    /** What the server tells of the wait for a driver (with [waitState]). */
    var waitDetails: BookingWaitDetails? = null,
    var driver: DomainBookingDriver? = null,
    /** Booked although the server asked the user to acknowledge it first (like a booking already made). */
    var flagged: Boolean = false,
    /** For now or for later (the history's upcoming list counts the latter). */
    var scheduleType: ScheduleType? = null,
    /** The payment must be authorized again before the ride (an upcoming booking opens that step). */
    var requiresPaymentAuthorization: Boolean? = null,
    /** The tip the driver gets (the user's default unless chosen), sent with the booking's request. */
    var tip: BookingTip? = null,
    /** The driver's vehicle and what the passenger's bank statement shows (a booking's details). */
    var vehicle: DomainVehicle? = null,
    var paymentDetails: BookingPaymentDetails? = null,
    /** What the server tells of the booking's end when its dispatch gave up (a driver-not-found screen's texts). */
    var notice: BookingNotice? = null,
    /** The flight a pickup at an airport waits for (the flight tracker's), sent with the booking's request. */
    var flightInfo: app.flight.FlightInfo? = null,
    /** The coupon chosen for the booking being made (app.coupon.select.SetCurrentSelectedCouponUseCase). */
    var coupon: coupon.Coupon? = null,
    /** The server's link that shows the ride to whom the passenger shares it. */
    var shareUrl: String? = null,
    /** Why the booking's rating is skipped, where it is (the pickup sheet then offers no rating of it). */
    var skipReason: String? = null,
    /** When the ride ended (the tip after it is offered for a day). */
    var endTime: ZonedDateTime? = null,
)

/** The server's notice on a booking: the status it tells of, the texts to show, whether a booking for later is offered. */
data class BookingNotice(
    val status: BookingStatus? = null,
    val title: String? = null,
    val subtitles: List<String>? = null,
    val allowPreBooking: Boolean? = null,
)

/** How the payment of a booking shows on the passenger's bank statement. */
data class BookingPaymentDetails(val description: String? = null)
