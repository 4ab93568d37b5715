/*
 * Resends a pairing code through the pairing data source and turns the ActionResult into a
 * StateResult for the caller. A null intent id returns an error without calling the data source.
 */
package app.pairing.usecase

import app.pairing3.PairingDataSource
import errors.AppError
import pairing.network.PairingNetworkDataSource
import pairing.outcome.StateResult
import result.ActionResult

class ResendPairingCodeUseCaseImpl(
    api: PairingNetworkDataSource,
) : ResendPairingCodeUseCase {

    private val api: PairingDataSource = api

    override suspend fun resendPairingCode(pairingIntentId: String?): StateResult {
        if (pairingIntentId == null) {
            return StateResult.Error(AppError("Missing pairing intent id required to resend code."))
        }
        return when (val result = api.resendPairingCode(pairingIntentId)) {
            is ActionResult.Failure -> when (result.error?.code) {
                // A failure carrying PAIRING_CODE becomes Empty rather than an error.
                PAIRING_CODE -> StateResult.Empty
                // The expired and disabled codes become PairingError, which keeps them apart from
                // the generic Error.
                PAIRING_INTENT_ID_EXPIRED_CODE ->
                    StateResult.PairingError(AppError("Pairing intent expired."))
                PAIRING_INTENT_ID_PAIRING_DISABLED_CODE ->
                    StateResult.PairingError(AppError("Pairing is disabled"))

                else -> StateResult.Error(AppError("Failed to resend pairing code."))
            }

            is ActionResult.Idle -> StateResult.Cancelled
        }
    }

    /**
     * Service codes compared with result.error?.code; a match must be exact.
     */
    companion object {
        private const val PAIRING_CODE = "BOOKING-PAIRING-SERVICE-15"
        private const val PAIRING_INTENT_ID_EXPIRED_CODE = "BOOKING-PAIRING-SERVICE-18"
        private const val PAIRING_INTENT_ID_PAIRING_DISABLED_CODE = "BOOKING-PAIRING-SERVICE-19"
    }
}
