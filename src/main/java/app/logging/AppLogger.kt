/*
 * Sends log entries to a remote Datadog logger and tags each one with values from the caller's
 * logging context. The client is built once and carries fixed attributes. Each level method first
 * calls applyContext to rewrite the per-user attributes on that shared client, then logs the
 * tag-prefixed message with extra tags derived from the context. These attributes live on the
 * client, not on a single entry, so they stay in force for later calls until a later call replaces
 * or removes them.
 */
package app.logging

import android.util.Log
import com.datadog.android.log.Logger
import util.PairingIntentMapper

class AppLogger : app.logging.Logger {

    /**
     * The client is built lazily on first access, so the Builder runs once and every method logs
     * through the same instance and its attributes.
     */
    val client: Logger by lazy {
        // Remote logs only: no logcat copy (the primary logger writes logcat), no network info,
        // not bundled with traces or RUM.
        val logger = Logger.Builder()
            .setNetworkInfoEnabled(false)
            .setLogcatLogsEnabled(false)
            .setBundleWithTraceEnabled(false)
            .setBundleWithRumEnabled(false)
            .build()
        logger.addAttribute("human-readable-id", "democabs")
        logger.addAttribute("booking-channel-id", "YOUR_BOOKING_CHANNEL_ID")
        logger.addAttribute("product-version-name", "4.7.3")
        logger
    }

    override fun debug(tag: String, message: String, throwable: Throwable?, context: LoggingContext?) {
        applyContext(context)
        val finalMessage = "$tag: $message"
        // With no context, the entry carries an empty map of extra tags.
        val extras = context?.let { PairingIntentMapper.addTags(it) } ?: mapOf()

        client.log(Log.DEBUG, finalMessage, throwable, extras)
    }

    override fun info(
        tag: String?,
        message: String,
        throwable: Throwable?,
        context: LoggingContext?
    ) {
        applyContext(context)
        val finalMessage = "$tag: $message"
        val extras = context?.let { PairingIntentMapper.addTags(it) } ?: mapOf()
        client.log(Log.INFO, finalMessage, throwable, extras)
    }

    override fun warn(
        tag: String?,
        message: String,
        throwable: Throwable?,
        context: LoggingContext?
    ) {
        applyContext(context)
        val finalMessage = "$tag: $message"
        val extras = context?.let { PairingIntentMapper.addTags(it) } ?: mapOf()
        client.log(Log.WARN, finalMessage, throwable, extras)
    }

    override fun error(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?) {
        applyContext(context)
        val finalMessage = "$tag: $message"
        val extras = context?.let { PairingIntentMapper.addTags(it) } ?: mapOf()
        client.log(Log.ERROR, finalMessage, throwable, extras)
    }

    /**
     * Each attribute is set or cleared to match this context. A context without a booking id, or
     * no context at all, removes the value an earlier call set instead of leaving it stale.
     */
    private fun applyContext(context: LoggingContext?) {
        context?.latestActiveBookingId?.let { client.addAttribute("latest-active-booking-id", it) }
        if (context?.latestActiveBookingId == null) {
            client.removeAttribute("latest-active-booking-id")
        }

        context?.userId?.let { client.addAttribute("user-id", it) }
        if (context?.userId == null) {
            client.removeAttribute("user-id")
        }
    }
}
