package com.belronex.core.data.model.fare

import com.belronex.core.data.model.booking.network.BookingLocation

/** The fare request: where the ride starts and the offer chosen for it. */
data class FetchFareRequestBody(
    val pickup: BookingLocation? = null,
    val offerId: String? = null
)
