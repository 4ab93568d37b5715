package com.belronex.core.data.model.booking.network

import com.belronex.core.data.model.MonetaryAmount

/** A tip to pay after the ride, with the payment that pays it. */
data class BookingTipPaymentBody(
    val payment: BookingRequestPayment? = null,
    val tip: MonetaryAmount? = null
)
