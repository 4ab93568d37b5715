package com.belronex.core.data.model.booking.network

import booking.BookingCancellation
import com.belronex.core.domain.model.booking.DomainBookingPricing

/** A booking as the API lists it. */
data class Booking(
    val id: String? = null,
    val status: String? = null,
    val version: Int? = null,
    /** Sent while the passenger may cancel the booking. */
    val cancellation: BookingCancellation? = null,
    val pricing: DomainBookingPricing? = null,
    /** Where the ride starts, as it was requested. */
    val pickup: BookingLocation? = null
)
