package com.belronex.core.data.model.pairing

/** Asks to pair with the booking of the driver the passenger picked. */
data class CreatePairingIntentRequestBody(
    val bookingReferenceId: String,
    val fleetId: String
)
