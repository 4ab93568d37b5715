package com.belronex.core.data.model.booking.network

import com.belronex.core.data.model.MonetaryAmount
import tip.BookingTip

/** The passenger's position as the API takes it, in decimal strings. */
data class PassengerLocation(val latitude: String, val longitude: String)

/** A tip as the tip payment's body carries it: what it comes to in money, else its amount. */
fun BookingTip.toTipRequest(): MonetaryAmount = MonetaryAmount(amount.currencyAmount ?: amount.amountAsType)
