package com.belronex.core.data.model.booking.network

/** The server's answer to a booking request: the booking's id and whether it waits for a confirm call. */
data class RequestBookingResponse(
    val bookingId: String? = null,
    val requiresConfirmation: Boolean? = null
)
