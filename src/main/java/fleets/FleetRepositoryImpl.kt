/*
 * Loads the fleets for the current booking. It reads the booking's addresses, checks that both
 * ends have coordinates, and asks the fleet data source for offers in the device's language. Every
 * failure along the way becomes FleetsResult.Error.
 */
package fleets

import app.daldevan.BookingAddressesSource
import domain.DomainOfferType
import errors.AppError
import fleet.FleetDataSource
import fleetresult.FleetsResult
import java.util.Locale
import result.DataResult

/**
 * Asks [fleetDataSource] for the offers of [offerType] (rides, or a delivery's) from the current booking's pickup to its
 * destination; a trip that no fleet serves is [FleetsResult.NoFleets].
 */
class FleetRepositoryImpl(
    private val bookingAddresses: BookingAddressesSource,
    private val fleetDataSource: FleetDataSource,
    private val offerType: DomainOfferType = DomainOfferType.RIDE,
) : FleetRepository {

    override suspend fun fetchFleets(): FleetsResult {
        // A failed address read ends the call here, and an error without its own AppError gets the
        // generic "No current booking" one.
        val addresses = when (val result = bookingAddresses.fetchAddresses()) {
            is DataResult.Success -> result.data
            is DataResult.Error -> return FleetsResult.Error(result.error ?: AppError("No current booking"))
        }
        val pickup = addresses.pickup?.coordinates
        val destination = addresses.destination?.coordinates
        if (pickup == null || destination == null) {
            return FleetsResult.Error(AppError("The booking needs a pickup and a destination"))
        }
        // The business account id is always sent empty, and a missing address id is sent as empty.
        // An empty fleet list becomes NoFleets rather than Success, so callers can tell a trip
        // with no coverage apart from an error.
        return when (val result = fleetDataSource.fetchFleets(
            offerType, pickup, destination, "", addresses.pickup.id ?: "",
            addresses.destination.id ?: "", Locale.getDefault().language
        )) {
            is DataResult.Success ->
                if (result.data.fleets.isEmpty()) FleetsResult.NoFleets else FleetsResult.Success(result.data)
            is DataResult.Error -> FleetsResult.Error(result.error ?: AppError("Unable to fetch fleets"))
        }
    }
}
