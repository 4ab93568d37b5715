package util

import app.logging.LoggingContext

/**
 * Helpers that other files look up under this name: the log attributes of a logging context.
 */
object PairingIntentMapper {
    /** The context's fields as log attributes; the ids only when present. */
    fun addTags(context: LoggingContext): Map<String, Any?> = buildMap {
        context.userId?.let { put("user-id", it) }
        context.latestActiveBookingId?.let { put("latest-active-booking-id", it) }
        context.deviceTime?.let { put("device-time", it) }
        put("booking-channel-id", context.bookingChannelId)
    }

    /** The claims of an ID token, or null when it does not decode. */
    fun decodeClaims(token: String?): TokenClaims? = decodeIdTokenClaims(token)
}
