package app.daldevan

import booking.BookingAddresses
import result.DataResult

/**
 * Interface for fetching booking address data.
 * Only the current booking addresses will be fetched and the data
 * will contain all the addresses located within that booking.
 */
interface BookingAddressesSource {

    /**
     * Fetch all the addresses in the current booking object
     *
     * @return [DataResult] of [BookingAddresses]
     */
    suspend fun fetchAddresses(): DataResult<BookingAddresses>
}
