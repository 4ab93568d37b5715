package com.belronex.core.data.model.booking.network

import booking.BookingCancellation

/**
 * A confirmed booking. Its etag is not in the body: the data source sets it from the reply's
 * etag header, and the app compares it with the booking's version.
 */
data class ConfirmBookingResponse(
    val id: String? = null,
    val status: String? = null,
    val version: Int? = null,
    val cancellation: BookingCancellation? = null
) {
    @Transient
    private var etagHeader: String? = null

    val etag: String?
        get() = etagHeader

    fun setEtag(etag: String?) {
        etagHeader = etag
    }
}
