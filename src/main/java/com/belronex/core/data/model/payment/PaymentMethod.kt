package com.belronex.core.data.model.payment

import com.belronex.core.data.model.booking.network.BookingPaymentType

/** A payment method that the device offers (Google Pay): its kind. */
data class PaymentMethod(val paymentType: BookingPaymentType? = null)
