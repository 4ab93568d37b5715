package com.belronex.core.domain.model.pairing

/** A booking the passenger can pair with (Pair & Pay): its reference, fleet, driver and vehicle. */
data class DomainPairingInfo(
    val bookingReferenceId: String,
    val fleetId: String,
    val driver: DomainDriver?,
    val vehicle: DomainVehicle?
)

/** The driver of a booking to pair with. */
data class DomainDriver(
    val name: String?,
    val photoUrl: String?
)

/** The vehicle of a booking to pair with. */
data class DomainVehicle(
    val plate: String?,
    val make: String?,
    val model: String?,
    val colour: String?
)
