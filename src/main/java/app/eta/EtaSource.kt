/*
 * Contract for getting an estimated arrival time, in minutes, for a coordinate.
 */
package app.eta

import result.DataResult

interface EtaSource {
    suspend fun getEtaMinutes(latitude: Double, longitude: Double): DataResult<Int>
}
