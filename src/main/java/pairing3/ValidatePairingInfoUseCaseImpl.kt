/*
 * Turns a pairing code and intent id into an UnpairResult. withPairing supplies both values to the
 * block, and a null outcome becomes a missing-input error. The code must match the pattern before
 * the data source is asked. A successful response with a booking is stamped with the intent id and
 * loaded, giving Ready. Service error codes map to Dismissed, Pending or PairingError, and
 * anything else maps to a generic Error.
 */
package pairing3

import app.pairing.intent.IntentLoader
import app.pairing3.PairingDataSource
import common.withPairing
import errors.AppError
import pairing.outcome.UnpairResult
import payment2.PatternCheck
import result.DataResult

class ValidatePairingInfoUseCaseImpl(
    private val bookingRepository: PairingDataSource,
    private val codeValidator: PatternCheck,
    private val bookingUpdater: IntentLoader
) : ValidatePairingInfoUseCase {

    override suspend fun validatePairingInfo(pairingCode: String?, pairingId: String?): UnpairResult {
        // If withPairing returns null, the elvis at the end yields the missing code or intent
        // error.
        return withPairing(pairingCode, pairingId) { code, pairingIntent ->
            if (!codeValidator.matches(code)) {
                return@withPairing UnpairResult.Error(AppError("Invalid pairing code."))
            }

            return@withPairing when (val response = bookingRepository.validatePairingInfo(code, pairingIntent)) {
                is DataResult.Success -> {
                    // A success without a booking is treated as a pairing failure.
                    val data = response.data.booking
                        ?: return@withPairing UnpairResult.PairingError(AppError("Unable to update paired booking."))
                    // Set before loadIntent so the loaded booking carries the intent id.
                    data.pairingId = pairingIntent
                    bookingUpdater.loadIntent(data)
                    UnpairResult.Ready
                }

                is DataResult.Error -> {
                    // A null or unlisted error code falls through to the generic validation error.
                    when (response.error?.code) {
                        "BOOKING-PAIRING-SERVICE-16" -> UnpairResult.Dismissed
                        "BOOKING-PAIRING-SERVICE-17" -> UnpairResult.Pending
                        "BOOKING-PAIRING-SERVICE-18" -> UnpairResult.PairingError(AppError("Pairing intent expired."))
                        "BOOKING-PAIRING-SERVICE-19" -> UnpairResult.PairingError(
                            AppError(
                                "Pairing is disabled"
                            )
                        )

                        else -> UnpairResult.Error(AppError("Failed to validate pairing info."))
                    }
                }
            }
        } ?: UnpairResult.Error(AppError("Missing code or pairing intent id."))
    }
}
