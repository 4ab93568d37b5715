package domainmodel

import bookingmodel.BookingStatus

/**
 * What the server tells of a booking's wait for a driver: the booking's status when it told it, and the
 * title and messages the assigning-driver screen shows in place of its own (none: the screen's).
 */
data class BookingWaitDetails(
    val status: BookingStatus? = null,
    val title: String? = null,
    val messages: List<String>? = null,
)
