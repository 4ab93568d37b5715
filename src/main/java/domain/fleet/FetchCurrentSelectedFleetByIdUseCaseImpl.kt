/*
 * Looks up one fleet by id inside the fleet state already held by the ride status manager, without
 * any remote call. A missing fleet state and an unknown id each produce a DataResult.Error with
 * its own message.
 */
package domain.fleet

import domain.DomainOfferList
import errors.AppError
import fleetstate.RideStatusManager
import result.DataResult

class FetchCurrentSelectedFleetByIdUseCaseImpl(
    private val fleetRepository: RideStatusManager
) : FetchFleetByIdUseCase {
    override suspend fun fetchFleet(fleetId: String): DataResult<DomainOfferList> {
        val selectedDomainFleet = fleetRepository.currentFleetState()
        return if (selectedDomainFleet is DataResult.Success) {
            // If several fleets share the id, the first one in list order is returned.
            val domainFleet = selectedDomainFleet.data.fleets.firstOrNull { fleet ->
                fleet.id == fleetId
            }
            domainFleet?.let { DataResult.Success(it) }
                ?: DataResult.Error(
                    AppError(
                        message = "Could not find fleet with id: $fleetId in current fleet repository"
                    )
                )
        } else {
            DataResult.Error(
                AppError(
                    message = "Could not fetch domain fleets from current fleet repository"
                )
            )
        }
    }
}
