/*
 * Declares the source of fleets and their offers for one offer type between two points, given
 * dispatch address ids, a business account and a language.
 */
package fleet

import domain.DomainFleets
import domain.DomainOfferType
import geo.GeoCoordinates
import result.DataResult

/** Fetches the fleets and their offers for a trip. */
interface FleetDataSource {
    suspend fun fetchFleets(
        domainOfferType: DomainOfferType,
        pickup: GeoCoordinates,
        destination: GeoCoordinates,
        businessAccountId: String,
        pickupDispatchAddressId: String,
        destinationDispatchAddressId: String,
        lang: String
    ): DataResult<DomainFleets>
}
