/*
 * State outcomes: Error and PairingError carry an optional AppError, and Empty and Cancelled are
 * singletons without data.
 */
package pairing.outcome

import errors.AppError

sealed class StateResult() {
    data class Error(val error: AppError? = null) : StateResult()
    data class PairingError(val error: AppError? = null) : StateResult()
    object Empty : StateResult()
    object Cancelled : StateResult()
}
