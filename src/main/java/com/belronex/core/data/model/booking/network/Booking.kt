package com.belronex.core.data.model.booking.network

import booking.BookingCancellation
import com.belronex.core.domain.model.booking.DomainBookingPricing
import domainmodel.BookingWaitDetails
import domainmodel.BookingWaitState
import yd.DomainBookingDriver
import com.belronex.core.domain.model.pairing.DomainVehicle

/** A booking as the API lists it. */
data class Booking(
    val id: String? = null,
    val status: String? = null,
    val version: Int? = null,
    /** Sent while the passenger may cancel the booking. */
    val cancellation: BookingCancellation? = null,
    val pricing: DomainBookingPricing? = null,
    /** Where the ride starts, as it was requested. */
    val pickup: BookingLocation? = null,
    /** The offer it was booked on, and the offer's fleet. */
    val offerId: String? = null,
    val fleetId: String? = null,
    /** While it waits for a driver: how long, and what the server tells of the wait. */
    val waitState: BookingWaitState? = null,
    val waitDetails: BookingWaitDetails? = null,
    /** The driver who took it. */
    val driver: DomainBookingDriver? = null,
    /** The driver's vehicle. */
    val vehicle: DomainVehicle? = null,
    /** When a booking for later is to pick the passenger up (ISO 8601). */
    val pickupTime: String? = null,
    /** The driver's tip: an amount of money or a percentage of the fare (its base). */
    val tip: BookingRequestTip? = null,
    /** The link that shows the ride to whom the passenger shares it (the ride tracking's share). */
    val shareUrl: String? = null,
    /** When the ride ended (ISO 8601). */
    val completedAt: String? = null
)
