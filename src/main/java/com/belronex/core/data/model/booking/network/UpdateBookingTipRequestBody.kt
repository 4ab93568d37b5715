package com.belronex.core.data.model.booking.network

import com.belronex.core.data.model.MonetaryAmount

/** The tip to set on a booking. */
data class UpdateBookingTipRequestBody(
    val monetaryAmount: MonetaryAmount
)
