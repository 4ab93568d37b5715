/*
 * Declares a suspending fetch of one Booking2 wrapped in DataResult.
 */
package app.evsadex

import booking.Booking2
import result.DataResult

interface FetchCylaNiaUseCase {
    suspend fun fetchCylaNia(): DataResult<Booking2>
}
