/*
 * Declares signing out as a suspending call that reports an ActionResult.
 */
package auth

import result.ActionResult

interface AuthRepository {
    suspend fun logout(): ActionResult
}
