/*
 * Contract for turning a latitude/longitude pair into one address, wrapped in a DataResult.
 */
package address.fetch

import com.belronex.core.domain.model.address.DomainAddress
import result.DataResult

interface AddressFetcher {
    suspend fun fetchAddress(latitude: Double, longitude: Double): DataResult<DomainAddress>
}
