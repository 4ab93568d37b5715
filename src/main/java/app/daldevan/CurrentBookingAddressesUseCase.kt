/*
 * Turns the booking returned by the repository's getCurrentBooking into a BookingAddresses value
 * built from its pickupAddress, addresses and dropoffAddress, wrapped in a DataResult. A missing
 * booking becomes an error.
 */
package app.daldevan

import booking.BookingRemoteSourceImpl
import booking.BookingRepository
import booking.BookingAddresses
import result.DataResult
import errors.AppError
import bookingresult.BookingFetchResult

/**
 * Implementation of [BookingAddressesSource] that returns the
 * pickup, stop and dropoff addresses from the current booking.
 *
 */
class CurrentBookingAddressesUseCase(bookingRemote: BookingRemoteSourceImpl) :
    BookingAddressesSource {

    private val fetchAddresses: BookingRepository = bookingRemote

    override suspend fun fetchAddresses(): DataResult<BookingAddresses> {
        // FoundBooking and CachedBooking are mapped the same way, so callers cannot tell which one
        // supplied the addresses. Only BookingNotFound yields an Error, with a fixed message.
        return when (val fetchResult = fetchAddresses.getCurrentBooking()) {
            is BookingFetchResult.FoundBooking ->
                DataResult.Success(
                    with (fetchResult.booking) {
                        // The arguments are passed by position, in this order: pickup, addresses,
                        // dropoff.
                        BookingAddresses(
                            pickupAddress, addresses, dropoffAddress
                        )
                    }
                )
            is BookingFetchResult.CachedBooking ->
                DataResult.Success(
                    with (fetchResult.booking) {
                        BookingAddresses(
                            pickupAddress, addresses, dropoffAddress
                        )
                    }
                )
            is BookingFetchResult.BookingNotFound -> DataResult.Error(AppError(
                "Current booking not found"
            ))
        }
    }
}
