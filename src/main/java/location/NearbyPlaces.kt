package location

import com.belronex.core.domain.model.address.DomainAddress

/** The addresses found near a point, nearest first. */
data class NearbyPlaces(val results: List<DomainAddress> = emptyList())
