package com.belronex.core.data.model.booking.network

import com.belronex.core.data.model.MonetaryAmount

/** A booking request, new or changed: where from, how it is paid, the price, the chosen offer and a promo code. */
data class CreateUpdateBookingRequestBody(
    val pickup: BookingLocation? = null,
    val payment: BookingRequestPayment? = null,
    val amount: MonetaryAmount? = null,
    val offerId: String? = null,
    val promoCode: String? = null
)
