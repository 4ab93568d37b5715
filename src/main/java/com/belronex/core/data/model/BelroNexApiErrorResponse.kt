package com.belronex.core.data.model

/**
 * The API's error body: the server's error code (such as "BOOKING-PAIRING-SERVICE-19"), its
 * message and, where it gives one, a title.
 */
data class BelroNexApiErrorResponse(
    val code: String? = null,
    val message: String? = null,
    val title: String? = null
)
