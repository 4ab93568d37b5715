/*
 * Reads the wait state of the current booking from the booking repository. A cached booking and a
 * freshly found booking are handled the same way. A missing booking gives an error.
 */
package domain.waitingtype

import booking.BookingRemoteSourceImpl
import booking.BookingRepository
import bookingresult.BookingFetchResult
import domainmodel.BookingWaitState
import errors.AppError
import result.DataResult

class GetBookingWaitingTypeUseCaseImpl(
    repository: BookingRemoteSourceImpl,
) : GetBookingWaitingTypeUseCase {
    private val repository: BookingRepository = repository

    override suspend fun getWaitingType(): DataResult<out BookingWaitState> {
        val waitingType = when (val fetchResult = repository.getCurrentBooking()) {
            is BookingFetchResult.BookingNotFound -> null
            is BookingFetchResult.CachedBooking -> fetchResult.booking.waitState
            is BookingFetchResult.FoundBooking -> fetchResult.booking.waitState
        }
        // The null from BookingNotFound ends up here as the single error result.
        return if (waitingType != null) DataResult.Success(waitingType)
        else DataResult.Error(AppError(message = "No waiting type available for current booking"))
    }
}
