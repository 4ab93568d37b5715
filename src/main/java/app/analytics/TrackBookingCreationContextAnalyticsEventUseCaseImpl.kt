/*
 * Adds booking-creation context to an analytics event and then tracks it. The stored booking, the
 * payment settings and the ETA are each read as null unless their DataResult is a Success, so a
 * failed lookup only empties the matching fields. Local lambdas turn the price into cents and the
 * payment into a type name. The built ViewBookingContext replaces the event's params before the
 * tracker receives the event.
 */
package app.analytics

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.ViewBookingContext
import app.model2.DomainEta
import app.payment7.PaymentGateway
import com.belronex.core.data.model.booking.network.BookingPaymentType
import com.belronex.core.data.model.fare.FareType
import com.belronex.core.domain.model.payment.DomainCard
import fare.FareMode
import paymentmethod.BusinessAccountPayment
import paymentmethod.CashPayment
import paymentmethod.Payment
import paymentmethod.PaymentSheetResult
import provider.StringListProvider
import result.DataResult
import bookingstore.BookingLocalStore

/**
 * Generic Ride Creation context specific analytics properties
 */
internal class TrackBookingCreationContextAnalyticsEventUseCaseImpl(
    private val trackUseCase: AnalyticsTracker,
    private val bookingRepository: StringListProvider<DomainEta>,
    private val rideRepository: BookingLocalStore,
    private val paymentRepository: PaymentGateway,
) : TrackAnalyticsEventUseCase {

    override suspend fun track(event: AnalyticsEvent) {

        val booking = (rideRepository.getBooking() as? DataResult.Success)?.data
        val settings = (paymentRepository.getSettings() as? DataResult.Success)?.data
        val eta = (bookingRepository.getEta() as? DataResult.Success)?.data

        val isFixedFareOrEstimate: (t: FareMode?) -> Boolean = {
            it == FareMode.FIXED || it == FareMode.ESTIMATE
        }

        // Cents are produced only for fixed or estimate fares and are truncated: 12.5 under FIXED
        // gives 1250, while RANGE or a null mode gives null.
        val fareAmount: (fareType: FareMode?, price: Double?) -> Int? = { t, fareAmount ->
             fareAmount?.takeIf { isFixedFareOrEstimate(t) }?.let { amount -> (amount * 100).toInt() }
        }

        // Unknown payment subtypes and null yield null; otherwise the result is the
        // BookingPaymentType enum name.
        val paymentType: (payment: Payment?) -> String? = {
            when (it) {
                is PaymentSheetResult -> BookingPaymentType.googlePay
                is BusinessAccountPayment -> BookingPaymentType.businessAccount
                is CashPayment -> BookingPaymentType.cash
                is DomainCard -> BookingPaymentType.creditCard
                else -> null
            }?.name
        }

        // timeToPickup prefers the booking's offer ETA over the separately fetched ETA, and
        // numberOfStops is 0 when there is no booking or no address list.
        event.params = ViewBookingContext(
            totalPriceInCents = fareAmount(
                settings?.fareType,
                settings?.price
            ),
            fareType = settings?.fareType?.let {
                // This when is exhaustive over FareMode, so a new mode needs a branch here.
                when (it) {
                    FareMode.FIXED -> FareType.FIXED_FARE
                    FareMode.ESTIMATE -> FareType.ESTIMATE
                    FareMode.RANGE -> FareType.RANGE
                }
            }?.toString(),
            paymentType = paymentType(booking?.payment),
            timeToPickup = booking?.offerRequest?.eta ?: eta?.etaMinutes,
            lowerPriceBound = settings?.range?.min,
            upperPriceBound = settings?.range?.max,
            vehicle = booking?.vehicle?.vehicleId,
            fareId = booking?.offerRequest?.offerId,
            numberOfStops = booking?.addresses?.size ?: 0,
        )
        // The event is sent even when every lookup failed.
        trackUseCase.track(event)
    }
}
