package com.belronex.core.domain.model.booking

import vehicles.VehicleType

/** An offer of a fleet: its id, its name, the minutes until a vehicle can be at the pickup, what it
 * tells of itself, its seats and kind of vehicle, whether a booking fee applies, and its fleet. */
data class DomainOffer(
    val id: String,
    val name: String?,
    val eta: Int?,
    val description: String? = null,
    val seats: Int = 0,
    val vehicleType: VehicleType? = null,
    val isBookingFee: Boolean = false,
    val fleetId: String? = null,
)
