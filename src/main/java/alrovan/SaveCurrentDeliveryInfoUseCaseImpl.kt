/*
 * Attaches delivery info to the current booking and hands the updated booking to the writer,
 * returning the writer's result. Both methods read the booking from the same source. If the input
 * is missing, or the fetch does not find a booking, the result is a Failure and nothing is
 * written.
 */
package alrovan

import app.pairing.intent.IntentLoader
import app.pairing.intent.IntentLoaderImpl
import booking.BookingRepository
import booking.BookingRemoteSourceImpl as BookingRepositoryImpl
import bookingmodel.DeliveryInfo
import bookingresult.BookingFetchResult
import errors.AppError
import java.time.ZonedDateTime
import result.ActionResult

class SaveCurrentDeliveryInfoUseCaseImpl(
    bookingSource: BookingRepositoryImpl,
    bookingWriter: IntentLoaderImpl,
) : SaveCurrentDeliveryInfoUseCase {
    private val bookingSource: BookingRepository = bookingSource
    private val bookingWriter: IntentLoader = bookingWriter

    override suspend fun invoke(deliveryInfo: DeliveryInfo?): ActionResult {
        deliveryInfo ?: return ActionResult.Failure(AppError(message = "Missing delivery info to save"))
        bookingSource.getCurrentBooking().let { fetchResult ->
            if (fetchResult !is BookingFetchResult.FoundBooking) {
                return ActionResult.Failure(AppError(message = "Failed to fetch not placed booking to update"))
            }
            fetchResult.booking
        }.apply {
            // The fetched booking is changed in place, so loadIntent receives the same object the
            // source returned.
            this.deliveryInfo = deliveryInfo
        }.run {
            bookingWriter.loadIntent(this)
        }.run {
            return this
        }
    }

    /**
     * Null both when no booking is found and when the found booking has no date.
     */
    override suspend fun fetchDeliverySchedule(): ZonedDateTime? =
        (bookingSource.getCurrentBooking() as? BookingFetchResult.FoundBooking)?.booking?.date
}
