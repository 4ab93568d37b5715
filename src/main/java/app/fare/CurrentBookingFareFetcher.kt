/*
 * Produces a fare for the booking held in the local store by reading that booking and passing it
 * to the fare calculator.
 */
package app.fare

import bookingstore.BookingLocalStore
import errors.AppError
import farecalculation.FareCalculator
import eligibility.EligibilityRequest
import result.DataResult

class CurrentBookingFareFetcher(
    private val bookingRepository: BookingLocalStore,
    private val fareCalculator: FareCalculator
) : CurrentBookingFareSource {

    override suspend fun fetchFare(): DataResult<EligibilityRequest> {
        return when (val bookingResult = bookingRepository.getCurrentBooking()) {
            is DataResult.Success -> {
                // The calculator's result, success or error, is returned as is; only a failed
                // booking read is replaced with a fixed error message.
                return fareCalculator.calculateFare(bookingResult.data)
            }

            is DataResult.Error -> DataResult.Error(
                AppError("Problem fetching booking information needed to calculate fare estimation")
            )
        }
    }

}
