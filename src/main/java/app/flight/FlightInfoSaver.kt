/*
 * Declares a suspending save of FlightInfo that reports an ActionResult.
 */
package app.flight

import result.ActionResult

interface FlightInfoSaver {
    suspend fun save(flightInfo: FlightInfo): ActionResult
}
