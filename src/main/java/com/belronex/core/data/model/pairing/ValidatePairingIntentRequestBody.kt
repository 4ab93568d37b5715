package com.belronex.core.data.model.pairing

/** The code the driver gave the passenger. */
data class ValidatePairingIntentRequestBody(
    val code: String
)
