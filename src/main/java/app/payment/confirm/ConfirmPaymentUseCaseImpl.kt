/*
 * Confirms payments through CardRepository, then marks the locally stored current booking as
 * needing booking confirmation. sendPaymentDetails starts the confirmation, and
 * confirmPaymentResult handles the later requestCode and Intent.
 */
package app.payment.confirm

import android.content.Intent
import app.payment4.CardRepository
import bookingmodel.BookingStatus
import bookingstore.BookingLocalStore
import errors.AppError
import result.ActionResult
import result.DataResult

class ConfirmPaymentUseCaseImpl(
    private val paymentRepository: CardRepository,
    private val bookingRepository: BookingLocalStore
) : ConfirmPaymentUseCase {

    override suspend fun sendPaymentDetails(
        paymentIntentId: String,
        clientSecret: String
    ): Any? {
        return paymentRepository.confirmPaymentIntent(
            paymentIntentId,
            clientSecret,
        )
    }

    override suspend fun confirmPaymentResult(requestCode: Int, data: Intent?): ActionResult {
        val paymentResult = paymentRepository.onConfirmPaymentResult(requestCode, data)

        // A payment failure is returned as is and leaves the booking unchanged, while any other
        // result continues to the booking update.
        if (paymentResult is ActionResult.Failure) {
            return paymentResult
        }

        val bookingResult = bookingRepository.getCurrentBooking()

        return when (bookingResult) {
            is DataResult.Success -> {
                val currentBooking = bookingResult.data
                // The status is set on the fetched object before it is saved, so the update call
                // stores the new status, and the update's result is returned.
                currentBooking.status = BookingStatus.REQUIRES_BOOKING_CONFIRMATION

                bookingRepository.updateBooking(currentBooking)
            }

            is DataResult.Error -> {
                ActionResult.Failure(
                    AppError("Could not update current booking.")
                )
            }
        }
    }
}
