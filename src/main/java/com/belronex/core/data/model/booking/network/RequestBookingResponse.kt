package com.belronex.core.data.model.booking.network

/** The server's answer to a booking request: the booking's id, whether it waits for its payment's authorization, and that payment's secret. */
data class RequestBookingResponse(
    val bookingId: String? = null,
    val requiresConfirmation: Boolean? = null,
    /** Where its payment must be authorized first, the payment's client secret. */
    val confirmationId: String? = null
)
