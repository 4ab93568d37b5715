/*
 * Declares suspending pairing operations: fetching info by reference, validating a code against a
 * pairing intent, confirming with a fleet, and resending a code, which returns an ActionResult.
 */
package app.pairing3

import com.belronex.core.domain.model.pairing.DomainPairingInfo
import response.BookingResponse
import result.ActionResult
import result.DataResult

interface PairingDataSource {
    suspend fun fetchPairingInfo(reference: String): DataResult<List<DomainPairingInfo>>
    suspend fun validatePairingInfo(code: String, pairingIntentId: String): DataResult<BookingResponse>
    suspend fun confirmPairingInfo(bookingReferenceId: String, fleetId: String): DataResult<BookingResponse>
    suspend fun resendPairingCode(pairingIntentId: String): ActionResult
}
