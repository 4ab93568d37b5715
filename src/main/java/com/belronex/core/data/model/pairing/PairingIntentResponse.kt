package com.belronex.core.data.model.pairing

import com.belronex.core.data.model.booking.network.Booking

/** A pairing intent: its id, its status and, once the code is validated, the paired booking. */
data class PairingIntentResponse(
    val id: String? = null,
    val status: String? = null,
    val booking: Booking? = null
)
