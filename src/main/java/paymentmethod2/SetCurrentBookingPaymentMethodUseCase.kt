/*
 * Applies a chosen payment method to the current booking and passes the changed booking to an
 * IntentLoader. The loader's result becomes this use case's result. Wallet payments are also saved
 * in the PaymentMethodStore before the intent is loaded.
 */
package paymentmethod2

import app.common.isWalletPayment
import app.common.paymentMethodKey
import app.pairing.intent.IntentLoader
import app.pairing.intent.IntentLoaderImpl
import booking.BookingRemoteSourceImpl
import booking.BookingRepository
import bookingresult.BookingFetchResult
import errors.AppError
import payment.PaymentMethod2
import app.payment8.PaymentMethodStore
import app.payment8.PaymentMethodStoreImpl
import result.ActionResult

/** The name the payment method list and the booking screens give this use case. */
typealias SetCurrentBookingPaymentMethodUseCase = SetCurrentSelectedPaymentMethodOnCurrentBookingUseCase

class SetCurrentSelectedPaymentMethodOnCurrentBookingUseCase(
    bookingRepositoryImpl: BookingRemoteSourceImpl,
    intentLoaderImpl: IntentLoaderImpl,
    paymentMethodStoreImpl: PaymentMethodStoreImpl
) : SetPaymentMethodUseCase {

    private val bookingRepository: BookingRepository = bookingRepositoryImpl
    private val paymentMethodSaver: IntentLoader = intentLoaderImpl
    private val defaultPaymentMethodStore: PaymentMethodStore = paymentMethodStoreImpl

    override suspend fun setCurrentSelectedPaymentMethod(paymentMethod: PaymentMethod2): ActionResult {
        val bookingFetchResult = bookingRepository.getCurrentBooking()
        // Any fetch result other than FoundBooking ends here with a Failure, before the booking or
        // the store is touched.
        if (bookingFetchResult !is BookingFetchResult.FoundBooking) {
            return ActionResult.Failure(AppError("Can only set a payment method on a NotPlacedBooking"))
        }

        // The fetched booking object is changed in place, and the repository is not asked to save
        // it here.
        val booking = bookingFetchResult.booking.apply {
            this.paymentMethod = paymentMethod
        }

        if (paymentMethod.isWalletPayment) {
            // This call's ActionResult is ignored, so a store failure does not stop loadIntent.
            defaultPaymentMethodStore.selectPaymentMethod(paymentMethod.paymentMethodKey())
        }

        return paymentMethodSaver.loadIntent(
            booking
        )
    }

}
