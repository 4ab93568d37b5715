/*
 * Unpair outcomes: Error and PairingError carry an optional AppError, while Ready, Pending and
 * Dismissed are singleton states without data.
 */
package pairing.outcome

import errors.AppError

sealed class UnpairResult {
    data class Error(val error: AppError? = null) : UnpairResult()
    data class PairingError(val error: AppError? = null) : UnpairResult()
    object Ready : UnpairResult()
    object Pending : UnpairResult()
    object Dismissed : UnpairResult()
}
