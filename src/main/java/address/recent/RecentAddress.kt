package address.recent

import com.belronex.core.domain.model.address.DomainAddress

/** An address the passenger used before, offered again in the address search. */
data class RecentAddress(val address: DomainAddress)
