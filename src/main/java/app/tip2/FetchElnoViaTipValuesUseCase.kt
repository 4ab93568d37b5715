/*
 * Gets tip options for the type of the tip stored on the current booking. A cached booking and a
 * freshly found one are handled the same way. A missing booking, a booking without a tip type, or
 * a failed options fetch each ends in an error with a fixed message.
 */
package app.tip2

import booking.Booking2
import bookingresult.BookingFetchResult
import booking.BookingRepository as BookingRemoteSource
import booking.BookingRemoteSourceImpl
import errors.AppError
import result.DataResult
import tip.BookingTip
import tipoptions.TipOptionsSource
import tipsources.DefaultTipOptionsSource as ElnoViaTipOptionsSource

class FetchElnoViaTipValuesUseCase(
    bookingSource: BookingRemoteSourceImpl,
    tipOptionsSource: ElnoViaTipOptionsSource,
) : FetchTipValuesUseCase {
    private val bookingSource: BookingRemoteSource = bookingSource
    private val tipOptionsSource: TipOptionsSource = tipOptionsSource

    /**
     * This when has no else branch, so a new BookingFetchResult subtype would stop this from
     * compiling until it is handled here.
     */
    override suspend fun fetchTips(): DataResult<List<BookingTip>> = when (val bookingResult = bookingSource.getCurrentBooking()) {
        is BookingFetchResult.BookingNotFound -> DataResult.Error(AppError("Could not fetch current booking"))
        is BookingFetchResult.CachedBooking -> getTipFromBooking(bookingResult.booking)
        is BookingFetchResult.FoundBooking -> {
            getTipFromBooking(bookingResult.booking)
        }
    }

    private suspend fun getTipFromBooking(booking: Booking2): DataResult<List<BookingTip>> =
        when (val tipType = booking.tip?.amount?.type) {
            // Reached when the tip, its amount or the amount's type is null.
            null -> DataResult.Error(AppError("No booking tip set"))
            else -> when (val tipOptionsResult = tipOptionsSource.fetchTipOptions(tipType)) {
                is DataResult.Error -> DataResult.Error(AppError("Problem fetching tip options"))
                is DataResult.Success -> tipOptionsResult
            }
        }
}
