/*
 * Resends a pairing code for a possibly null intent id, reporting a StateResult.
 */
package app.pairing.usecase

import pairing.outcome.StateResult

interface ResendPairingCodeUseCase {
    suspend fun resendPairingCode(pairingIntentId: String?): StateResult
}
