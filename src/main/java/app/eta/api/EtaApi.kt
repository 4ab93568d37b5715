package app.eta.api

import result.DataResult

/** How long a vehicle needs to reach a point. */
interface EtaApi {
    suspend fun getEta(latitude: Double, longitude: Double): DataResult<EtaResponse>
}

/** The minutes a vehicle needs to reach the point; null when the server gives none. */
data class EtaResponse(val duration: Double? = null)
