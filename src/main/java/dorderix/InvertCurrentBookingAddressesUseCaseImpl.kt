/*
 * Swaps the pickup and dropoff addresses of the current booking and hands the swapped booking to
 * the writer, returning the writer's result.
 */
package dorderix

import app.pairing.intent.IntentLoader
import app.pairing.intent.IntentLoaderImpl
import booking.BookingRepository
import booking.BookingRemoteSourceImpl as BookingRepositoryImpl
import bookingresult.BookingFetchResult
import errors.AppError
import result.ActionResult

class InvertCurrentBookingAddressesUseCaseImpl(
    currentBookingSource: BookingRepositoryImpl,
    bookingWriter: IntentLoaderImpl,
) : DordeRixUseCase {
    private val currentBookingSource: BookingRepository = currentBookingSource
    private val bookingWriter: IntentLoader = bookingWriter

    override suspend fun invoke(): ActionResult {
        val fetchResult = currentBookingSource.getCurrentBooking()
        // Any fetch outcome other than a found booking ends here as a Failure, so nothing is
        // written.
        if (fetchResult !is BookingFetchResult.FoundBooking) {
            return ActionResult.Failure(AppError(message = "Unable to fetch current booking"))
        }
        return fetchResult.booking.let { currentBooking ->
            // The addresses are swapped on the fetched booking itself
            val pickupAddress = currentBooking.pickupAddress
            // The pickup was kept in a local first; otherwise it would be lost once dropoff
            // overwrites it. For example, pickup A and dropoff B become pickup B and dropoff A.
            currentBooking.pickupAddress = currentBooking.dropoffAddress
            currentBooking.dropoffAddress = pickupAddress
            currentBooking
        }.let { invertedBooking ->
            bookingWriter.loadIntent(invertedBooking)
        }
    }
}
