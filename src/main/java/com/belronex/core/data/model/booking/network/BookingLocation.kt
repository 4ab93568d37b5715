package com.belronex.core.data.model.booking.network

/** A place of a booking request: its address text and point. */
data class BookingLocation(
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null
)
