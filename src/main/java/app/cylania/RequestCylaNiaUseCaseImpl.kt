/*
 * Fetches a booking and returns it only if its id differs from the id saved under a stored key, so
 * each booking is offered at most once. observe writes a booking's id to that key, so later fetch
 * calls for the same booking return an error. Any failure or missing id also ends in an error.
 */
package app.cylania

import app.fetch.FetchableSource
import app.evsadex.FetchCylaNiaUseCase
import storage.LocalStore
import booking.Booking2
import result.DataResult
import errors.AppError

class RequestCylaNiaUseCaseImpl(
    private val sharedPreferences: LocalStore,
    private val bookingRepository: FetchCylaNiaUseCase,
) : FetchableSource<Booking2> {

    /**
     * A null booking or a null id leaves the stored id unchanged.
     */
    override suspend fun observe(value: Booking2?) {
        value?.id?.let { id ->
            sharedPreferences.set(LAST_SEEN_RATING_BOOKING_ID, id, null)
        }
    }

    override suspend fun fetch(): DataResult<Booking2> = when (val cylaNia = bookingRepository.fetchCylaNia()) {
        is DataResult.Success -> when (val bookingId = cylaNia.data.id) {
            null -> DataResult.Error(AppError("Missing booking id."))
            else -> when (val lastShownAt = sharedPreferences.getString(LAST_SEEN_RATING_BOOKING_ID, null)) {
                is DataResult.Success -> when (lastShownAt.data) {
                    // A match means observe already recorded this booking. A storage read error
                    // counts as nothing recorded, so the booking is still returned.
                    bookingId -> DataResult.Error(AppError("Should not show prompt."))
                    else -> DataResult.Success(cylaNia.data)
                }

                is DataResult.Error -> DataResult.Success(cylaNia.data)
            }
        }

        is DataResult.Error -> DataResult.Error(AppError("Error fetching bookings."))
    }

    private companion object {
        const val LAST_SEEN_RATING_BOOKING_ID = "LAST_SEEN_RATING_BOOKING_ID"
    }
}
