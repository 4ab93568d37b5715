/*
 * Contract for a suspending device update that reports its outcome as an ActionResult.
 */
package device

import result.ActionResult

interface UpdateDeviceUseCase {
    suspend fun updateDevice(): ActionResult
}
