/*
 * Outcome of an action: Idle, or Failure with an optional AppError.
 */
package result

import errors.AppError

sealed class ActionResult {
    object Idle : ActionResult()
    data class Failure(val error: AppError? = null) : ActionResult()
}
