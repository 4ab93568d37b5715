package com.belronex.core.data.model.booking.network

import booking.BookingCancellation
import domainmodel.BookingWaitDetails
import domainmodel.BookingWaitState

/**
 * A confirmed booking. Its etag is not in the body: the data source sets it from the reply's
 * etag header, and the app compares it with the booking's version.
 */
data class ConfirmBookingResponse(
    val id: String? = null,
    val status: String? = null,
    val version: Int? = null,
    val cancellation: BookingCancellation? = null,
    /** While it waits for a driver: how long, and what the server tells of the wait. */
    val waitState: BookingWaitState? = null,
    val waitDetails: BookingWaitDetails? = null
) {
    @Transient
    private var etagHeader: String? = null

    val etag: String?
        get() = etagHeader

    fun setEtag(etag: String?) {
        etagHeader = etag
    }
}
