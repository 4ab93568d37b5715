/*
 * Cancels a booking by building a request from the id, sending it to the booking repository and
 * converting the repository's result into this use case's ActionResult.
 */
package app.cancelbooking

import model.CancelBookingRequest
import booking.repository.BookingRepository
import booking.repository.BookingRepositoryImpl
import errors.AppError
import result.ActionResult

class CancelBookingUseCaseImpl(
    bookingRepositoryImpl: BookingRepositoryImpl,
) : CancelBookingUseCase {
    private val bookingRepository: BookingRepository = bookingRepositoryImpl

    override suspend fun cancelBooking(bookingId: String?): ActionResult {
        // A null id is sent as an empty string instead of being rejected, so the repository
        // decides how to handle it.
        val cancelBookingRequest = CancelBookingRequest(
            bookingId = bookingId ?: "",
        )

        val result = bookingRepository.cancelBooking(cancelBookingRequest)

        // Idle passes through unchanged; a failure gets a new AppError with a fixed message that
        // keeps only the original cause, which is null when the error itself is null.
        return when (result) {
            is ActionResult.Idle -> ActionResult.Idle
            is ActionResult.Failure -> ActionResult.Failure(
                AppError(
                    message = "Error cancelling booking",
                    cause = result.error?.cause,
                ),
            )
        }
    }
}
