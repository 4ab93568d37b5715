package com.belronex.core.data.model.booking.network

/** A booking as the API lists it. */
data class Booking(
    val id: String? = null,
    val status: String? = null,
    val version: Int? = null
)
