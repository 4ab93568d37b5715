/*
 * An immutable snapshot of the values attached to remote log entries; changes are made by copying
 * it.
 */
package app.logging

data class LoggingContext(
    val userId: String? = null,
    val latestActiveBookingId: String? = null,
    val deviceTime: String? = null,
    val bookingChannelId: String = "YOUR_BOOKING_CHANNEL_ID"
)
