/*
 * Contract for a suspending check of whether a latitude and longitude fall inside an area.
 */
package app.location4

import result.DataResult

interface LocationChecker {

    suspend fun isWithinArea(userLat: Double, userLng: Double): DataResult<Boolean>

}
