package com.belronex.core.data.model.booking.network

/** The tip to set on a booking: its number and its base (CURRENCY or PERCENTAGE), as a booking carries it. */
data class UpdateBookingTipRequestBody(
    val monetaryAmount: BookingRequestTip
)
