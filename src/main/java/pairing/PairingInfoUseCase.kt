/*
 * A contract for loading a booking's pairing info as a PairingListResult; callers must be inside a
 * coroutine.
 */
package pairing

import pairing.outcome.PairingListResult

interface PairingInfoUseCase {
    suspend fun fetchPairingInfo(bookingId: String): PairingListResult
}
