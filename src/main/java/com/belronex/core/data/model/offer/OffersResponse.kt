package com.belronex.core.data.model.offer

import vehicles.VehicleType

/** The offers for a trip, from every fleet that serves it. */
data class OffersResponse(
    val offers: List<OfferResponse>? = null
)

/** One offer: its fleet, its name, the minutes until a vehicle can be at the pickup, and the fleet's properties. */
data class OfferResponse(
    val id: String? = null,
    val fleetId: String? = null,
    val fleetType: FleetType? = null,
    val name: String? = null,
    val eta: Int? = null,
    val properties: OfferProperties? = null,
    val description: String? = null,
    val seats: Int? = null,
    val vehicleType: VehicleType? = null,
    val isBookingFee: Boolean? = null
)

/** What the offer tells about its fleet. */
data class OfferProperties(
    val companyName: String? = null
)
