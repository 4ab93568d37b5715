package com.belronex.core.data.model.booking.network

import bookingmodel.DeliveryInfo
import com.belronex.core.data.model.MonetaryAmount

/**
 * A booking request, new or changed: where from, how it is paid, the price, the chosen offer, a promo code, the tip,
 * the notes for the driver, a delivery's name and order id, the flight a pickup at an airport waits for, for Pair & Pay the pairing intent whose driver's booking it books, and for later when (ISO 8601).
 */
data class CreateUpdateBookingRequestBody(
    val pickup: BookingLocation? = null,
    val payment: BookingRequestPayment? = null,
    val amount: MonetaryAmount? = null,
    val offerId: String? = null,
    val promoCode: String? = null,
    val tip: BookingRequestTip? = null,
    val pairingIntentId: String? = null,
    val pickupTime: String? = null,
    val notes: String? = null,
    val deliveryInfo: DeliveryInfo? = null,
    val flight: BookingRequestFlight? = null
)

/** A booking's tip: its number [amount] of the base CURRENCY (money) or PERCENTAGE (of the fare). */
data class BookingRequestTip(val amount: Double?, val base: String)

/** The flight of a booking's pickup: its airline, number, arrival time (ISO 8601) and terminal. */
data class BookingRequestFlight(val airline: String?, val flightNumber: String?, val arrivalTime: String?, val terminal: String?)
