package com.belronex.core.data.model.booking.network

/** How a booking is paid, as the API names it. */
@Suppress("EnumEntryName")
enum class BookingPaymentType { cash, creditCard, googlePay, businessAccount }
