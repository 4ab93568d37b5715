/*
 * Contract for saving an optional ETA in whole minutes and reporting an ActionResult.
 */
package booking

import result.ActionResult

interface SaveEtaUseCase {
    suspend fun save(etaMinutes: Int?): ActionResult
}
