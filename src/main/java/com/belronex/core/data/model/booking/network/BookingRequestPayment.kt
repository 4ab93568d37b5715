package com.belronex.core.data.model.booking.network

/** The payment of a booking or tip request: its kind, the saved method and the customer. */
data class BookingRequestPayment(
    val paymentType: BookingPaymentType? = null,
    val paymentMethodId: String? = null,
    val customerId: String? = null
)
