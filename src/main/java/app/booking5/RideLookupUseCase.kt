package app.booking5

import he.RideDetails
import result.DataResult

/**
 * Use case for looking up ride details using a booking ID.
 */
interface RideLookupUseCase {
    /**
     * Looks up ride details for the provided booking ID.
     *
     * @param bookingId The booking ID to look up
     * @return DataResult containing RideDetails if found, or an error DataResult otherwise
     */
    suspend fun lookup(bookingId: Int?): DataResult<RideDetails>
}
