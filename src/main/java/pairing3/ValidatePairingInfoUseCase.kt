package pairing3

import pairing.outcome.UnpairResult

/**
 * Contract for checking an in-progress pairing; failures come back as an UnpairResult rather than
 * a thrown exception.
 */
interface ValidatePairingInfoUseCase {
    /**
     * @return [UnpairResult] depending on status of ongoing pairing
     */
    suspend fun validatePairingInfo(pairingCode: String?, pairingId: String?): UnpairResult
}
