/*
 * Outcomes of a pairing call: a BookingResponse on Success, otherwise Error or PairingError, each
 * with an optional AppError.
 */
package pairing.outcome

import errors.AppError
import response.BookingResponse

sealed class PairingResult {
    data class Success(val data: BookingResponse) : PairingResult()
    data class Error(val error: AppError? = null) : PairingResult()
    data class PairingError(val error: AppError? = null) : PairingResult()
}
