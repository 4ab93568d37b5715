package com.belronex.core.data.model.pairing

/** A booking the passenger can pair with: its reference, fleet, driver and vehicle. */
data class PairingInfo(
    val bookingReferenceId: String? = null,
    val fleetId: String? = null,
    val driver: PairingDriver? = null,
    val vehicle: PairingVehicle? = null
)

/** The driver of a booking to pair with. */
data class PairingDriver(
    val name: String? = null,
    val photoUrl: String? = null
)

/** The vehicle of a booking to pair with. */
data class PairingVehicle(
    val plate: String? = null,
    val make: String? = null,
    val model: String? = null,
    val colour: String? = null
)
