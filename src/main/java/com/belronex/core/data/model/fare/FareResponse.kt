package com.belronex.core.data.model.fare

/** The fare of a ride: its kind, the price, the price rounded for display and, for a range, both ends. */
data class FareResponse(
    val type: FareType? = null,
    val price: Double? = null,
    val roundedPrice: Double? = null,
    val minimumFare: Double? = null,
    val maximumFare: Double? = null
)
