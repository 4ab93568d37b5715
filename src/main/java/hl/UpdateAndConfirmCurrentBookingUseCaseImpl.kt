/*
 * Writes a booking through the intent loader and then, for updateAndConfirmBooking, confirms it.
 * That method returns an error if the write fails, and it only calls the confirmer after an Idle
 * write result. updateCurrentBookingInMemory only writes. Both methods turn failures into AppError
 * results.
 */
package hl

import util.logTag
import app.pairing.intent.IntentLoader
import app.pairing.intent.IntentLoaderImpl
import booking.Booking2
import errors.AppError
import booking.usecase.BookingConfirmer
import booking.usecase.BookingConfirmerImpl
import result.ActionResult
import result.DataResult
import app.logging.Logging

class UpdateAndConfirmCurrentBookingUseCaseImpl(
    bookingWriter: IntentLoaderImpl,
    bookingConfirmer: BookingConfirmerImpl,
) : UpdateAndConfirmCurrentBookingUseCase {
    private val bookingWriter: IntentLoader = bookingWriter
    private val bookingConfirmer: BookingConfirmer = bookingConfirmer

    override suspend fun updateAndConfirmBooking(booking: Booking2): DataResult<Booking2> {
        Logging.log(logTag(this), "Confirming booking", enforceMsg = true)
        // The write must succeed first, so confirmation is never attempted after a failed write.
        return when (bookingWriter.loadIntent(booking)) {
            is ActionResult.Failure -> {
                Logging.logError(
                    "UpdateAndConfirmCurrentBookingUseCase",
                    "Unable to update booking before confirming",
                    enforceMsg = true,
                )
                DataResult.Error(AppError("Unable to update booking before confirming"))
            }

            is ActionResult.Idle -> when (val result = bookingConfirmer.confirmBooking()) {
                is DataResult.Error -> {
                    Logging.logError(logTag(this), "Failed to confirm booking", enforceMsg = true)
                    // The confirmer's own error detail is replaced with a fixed message.
                    DataResult.Error(AppError("Failed to confirm booking"))
                }

                is DataResult.Success -> {
                    Logging.log(logTag(this), "Booking confirmed", enforceMsg = true)
                    DataResult.Success(result.data)
                }
            }
        }
    }

    /**
     * On success this returns the same booking object that was passed in, not a reloaded copy.
     */
    override suspend fun updateCurrentBookingInMemory(booking: Booking2): DataResult<Booking2> = when (bookingWriter.loadIntent(booking)) {
        is ActionResult.Idle -> DataResult.Success(booking)
        is ActionResult.Failure -> DataResult.Error(AppError("Unable to update booking in memory"))
    }
}
