/*
 * Resolves address queries through the address service, tagging each request with the device's
 * default language.
 */
package app.address.lookup

import app.address.AddressService
import com.belronex.core.domain.model.address.DomainAddress
import java.util.Locale
import result.DataResult

class LocalizedAddressLookup(private val addressApi: AddressService) : AddressLookup {
    override suspend fun lookupAddress(query: String): DataResult<DomainAddress> {
        // Read on every call, so a locale change applies to the next lookup.
        val language = Locale.getDefault().language
        return addressApi.searchAddress(language, query)
    }
}
