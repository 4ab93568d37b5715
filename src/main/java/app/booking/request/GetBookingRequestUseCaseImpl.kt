/*
 * Builds a booking-create request from a booking by filling in a tip and a reference, then handing
 * the result to an injected mapper along with a payment provider name. The constructor takes
 * concrete repositories but stores them as their interfaces, so only interface methods are called.
 * Subclasses can change how the reference is chosen by overriding getBookingReference. Every
 * failed repository lookup becomes null rather than an error, so the mapper always runs.
 */
package app.booking.request

import app.payment4.CardRepository
import app.payment4.PaymentRepositoryImpl
import app.tip.DefaultTipUseCase
import booking.Booking2
import model.RequestBookingRequest
import com.belronex.core.domain.model.payment.DomainCard
import payment.ApplePayMethod
import payment.GooglePayPaymentMethod as GooglePayMethod
import payment.PaymentMethod2
import payment.PaymentSheetResult
import result.DataResult
import tip.BookingTip
import tip.BookingTipUseCase

open class GetBookingRequestUseCaseImpl(
    bookingRepository: DefaultTipUseCase,
    paymentRepository: PaymentRepositoryImpl,
    private val mapToBookingCreateRequest: (Booking2, String?) -> RequestBookingRequest,
) : BookingRequestBuilder {
    /**
     * Widened to the interface type, so only fetchTip is reachable here.
     */
    private val bookingRepository: BookingTipUseCase = bookingRepository
    private val paymentRepository: CardRepository = paymentRepository

    override suspend fun buildBookingRequest(booking: Booking2): RequestBookingRequest {
        return buildRequest(booking)
    }

    private suspend fun buildRequest(booking: Booking2): RequestBookingRequest {
        // A tip already on the booking wins, and the repository is queried only when it is null.
        val tip = booking.tip ?: getTip(booking.paymentMethod)
        // The copy leaves the caller's booking untouched, and only tip and reference differ.
        val bookingCopy = booking.copy(
            tip = tip,
            reference = getBookingReference(booking)
        )
        return mapToBookingCreateRequest.invoke(
            bookingCopy,
            getPaymentProviderName(booking.paymentMethod),
        )
    }

    /**
     * Open so that a subclass can derive the reference some other way.
     */
    open fun getBookingReference(booking: Booking2): String? {
        return booking.reference
    }

    suspend fun getPaymentProviderName(paymentMethod: PaymentMethod2?): String? {
        // With no payment method, no provider is looked up.
        if (paymentMethod == null) return null
        return when (val response = paymentRepository.getPaymentProviderName(paymentMethod)) {
            is DataResult.Success -> {
                response.data
            }

            is DataResult.Error -> {
                // A failed lookup passes a null provider name to the mapper instead of failing the
                // build.
                null
            }
        }
    }

    suspend fun getTip(paymentMethod: PaymentMethod2?): BookingTip? {
        // A null method matches none of these four types, so it also gets no tip.
        val isPaymentSupported = paymentMethod is DomainCard ||
                paymentMethod is ApplePayMethod ||
                paymentMethod is PaymentSheetResult ||
                paymentMethod is GooglePayMethod
        if (!isPaymentSupported)
            return null

        // A fetch error is turned into a null tip.
        return when (val response = bookingRepository.fetchTip(false)) {
            is DataResult.Success -> response.data
            is DataResult.Error -> null
        }
    }
}
