package booking

import com.belronex.core.domain.model.address.DomainAddress

/** The addresses of a booking: pickup, the stops on the way, and destination. */
data class BookingAddresses(
    val pickup: DomainAddress?,
    val stops: List<DomainAddress>?,
    val destination: DomainAddress?,
)
