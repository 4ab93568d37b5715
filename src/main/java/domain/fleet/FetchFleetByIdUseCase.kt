/*
 * Contract for looking up a single fleet by its id, wrapped in a DataResult.
 */
package domain.fleet

import domain.DomainOfferList
import result.DataResult

interface FetchFleetByIdUseCase {
    suspend fun fetchFleet(fleetId : String) : DataResult<DomainOfferList>
}
