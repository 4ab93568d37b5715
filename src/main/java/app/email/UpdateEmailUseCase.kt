/*
 * Declares a suspending email update that reports an ActionResult.
 */
package app.email

import result.ActionResult

interface UpdateEmailUseCase {
    suspend fun updateEmail(email: String): ActionResult
}
