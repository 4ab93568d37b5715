package app.pairing3

import com.belronex.core.domain.model.pairing.DomainPairingInfo
import response.BookingResponse
import result.ActionResult
import result.DataResult

/**
 * Each call reports its outcome through a result wrapper instead of throwing.
 */
interface PairingDataSource {
    suspend fun fetchPairingInfo(pairingId: String): DataResult<List<DomainPairingInfo>>
    suspend fun confirmPairing(pairingId: String, code: String): DataResult<BookingResponse>
    suspend fun cancelPairing(pairingId: String, code: String): DataResult<BookingResponse>
    suspend fun clearPairing(pairingId: String): ActionResult
}
