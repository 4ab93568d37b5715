package domain

import booking.FleetType
import com.belronex.core.domain.model.booking.DomainOffer

/** One fleet with its offers for a trip. */
data class DomainOfferList(
    val fleetId: String,
    val name: String,
    val offers: List<DomainOffer>,
    val fleetType: FleetType?
) {
    /** The offer screen names the fleet's id so. */
    val id: String get() = fleetId
}
