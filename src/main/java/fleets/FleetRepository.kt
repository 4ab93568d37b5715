package fleets

import fleetresult.FleetsResult

/** The fleets, each with its offers, for the current booking's pickup and destination. */
interface FleetRepository {
    suspend fun fetchFleets(): FleetsResult
}
