/*
 * Declares one parameterless operation that yields an ActionResult.
 */
package dorderix

import result.ActionResult

interface DordeRixUseCase {
    suspend operator fun invoke(): ActionResult
}
