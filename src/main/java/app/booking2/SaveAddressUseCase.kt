/*
 * Contract for persisting one domain address, reporting the outcome as an ActionResult.
 */
package app.booking2

import com.belronex.core.domain.model.address.DomainAddress
import result.ActionResult

interface SaveAddressUseCase {
    suspend fun save(address: DomainAddress): ActionResult
}
