/*
 * Changes a booking's payment method and creates payment methods through the gateway. The
 * in-memory update builds a copy of the booking with the new method and a status needing
 * confirmation. It loads that copy through the intent loader and then asks the booking update use
 * case to confirm from memory. Creation reports its outcome through callbacks instead of a return
 * value.
 */
package app.payment2

import app.booking4.UpdateBookingUseCase
import app.booking4.UpdateBookingUseCaseImpl
import app.pairing.intent.IntentLoader
import app.pairing.intent.IntentLoaderImpl
import app.payment.GooglePaymentRepositoryImpl
import app.payment.PaymentRepository
import booking.Booking2
import bookingmodel.BookingStatus
import app.booking7.BookingOutcome
import paymentgateway.PaymentMethodGateway
import paymentgateway.PaymentMethodSource
import payment.PaymentMethod2
import paymentsheet.PaymentSheetResult
import result.DataResult

class UpdatePaymentMethodUseCase(
    googlePayClient: GooglePaymentRepositoryImpl,
    paymentMethodGateway: PaymentMethodSource,
    bookingSaver: IntentLoaderImpl,
    paymentMethodRepository: UpdateBookingUseCaseImpl,
) {
    private val googlePayClient: PaymentRepository = googlePayClient
    private val paymentMethodGateway: PaymentMethodGateway = paymentMethodGateway
    private val bookingSaver: IntentLoader = bookingSaver
    private val paymentMethodRepository: UpdateBookingUseCase = paymentMethodRepository

    suspend fun updatePaymentMethodInMemoryBooking(
        booking: Booking2,
        newPaymentMethod: PaymentMethod2
    ): BookingOutcome {
        // copy leaves the caller's booking unchanged; only status and paymentMethod differ in the
        // booking that gets loaded.
        val memoryBooking = booking.copy(
            status = BookingStatus.CHANGING_PAYMENT_METHOD_REQUIRES_CONFIRMATION,
            paymentMethod = newPaymentMethod
        )
        bookingSaver.loadIntent(memoryBooking)
        return paymentMethodRepository.confirmBookingFromMemory()
    }

    suspend fun createGooglePayPaymentMethod(
        newPaymentMethod: String,
        noPaymentMethod: () -> Unit,
        hasPaymentMethod: (PaymentSheetResult) -> Unit
    ) {
        // An error calls noPaymentMethod without any detail of the failure; a success passes the
        // created PaymentSheetResult to hasPaymentMethod.
        when (val result = paymentMethodGateway.createPaymentMethod(newPaymentMethod)) {
            is DataResult.Error -> {
                noPaymentMethod()
            }
            is DataResult.Success -> {
                hasPaymentMethod(result.data)
            }
        }
    }
}
