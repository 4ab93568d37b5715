/*
 * Contract for renewing auth tokens, optionally from a refresh token the caller supplies.
 */
package app.refresh

import result.ActionResult

interface RefreshUseCase {
    suspend fun refresh(refreshToken: String?): ActionResult
}
