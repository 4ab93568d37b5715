/*
 * Declares a suspending logout that takes an optional UiAction and returns an ActionResult.
 */
package app.session.logout

import app.model2.UiAction
import result.ActionResult

interface LogoutUseCase {
    suspend fun logout(action: UiAction?): ActionResult
}
