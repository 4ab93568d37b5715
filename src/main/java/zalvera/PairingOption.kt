package zalvera

import com.belronex.core.domain.model.pairing.DomainPairingInfo

/**
 * A driver's booking that the reference found, as the search lists it (the screen names it DriverEntry): the
 * driver's name and the vehicle's plates; [selected] while it is being confirmed.
 */
data class PairingOption(
    val bookingReferenceId: String,
    val name: String?,
    val vehicle: OptionVehicle?,
    val selected: Boolean = false
)

data class OptionVehicle(val plate: OptionText?, val registration: OptionText?)

data class OptionText(val value: String)

typealias DriverEntry = PairingOption

/** The options of [pairings], the one being confirmed marked. */
internal fun toOptions(pairings: List<DomainPairingInfo>, selected: DomainPairingInfo?) = pairings.map { pairing ->
    // The server sends one plate, the vehicle's registration, which both columns show.
    val plate = pairing.vehicle?.plate?.let { OptionText(it) }
    PairingOption(pairing.bookingReferenceId, pairing.driver?.name, pairing.vehicle?.let { OptionVehicle(plate, plate) }, pairing == selected)
}
