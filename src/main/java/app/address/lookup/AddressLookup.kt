/*
 * Contract for resolving a free-text query into a single domain address.
 */
package app.address.lookup

import com.belronex.core.domain.model.address.DomainAddress
import result.DataResult

interface AddressLookup {
    suspend fun lookupAddress(query: String): DataResult<DomainAddress>
}
