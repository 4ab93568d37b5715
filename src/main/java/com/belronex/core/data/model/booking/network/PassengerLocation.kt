package com.belronex.core.data.model.booking.network

import com.belronex.core.data.model.MonetaryAmount

/** The passenger's position as the API takes it, in decimal strings. */
data class PassengerLocation(val latitude: String, val longitude: String)

/** A tip as the tip payment's body carries it. */
fun MonetaryAmount.toTipRequest(): MonetaryAmount = MonetaryAmount(amount, currency)
