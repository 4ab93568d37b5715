package app.logging

import android.util.Log
import util.PairingIntentMapper

class AppLogger : Logger {

    /**
     * Built once on first use, so the feature registration below runs a single time per logger
     * instance.
     */
    val client: d8.a_2 by lazy {
        // Registers the logs feature, then builds a logger whose handler depends on sampling and the builder flags
        val eventMapper = c8.c_2<k8.a_2>()
        var logsFeature: e8.a_2? = null
        // The logs feature must be registered on the core before the builder looks it up by name.
        val core = v6.b_2.a(null) as y6.d_2
        core.a(e8.a_2(core, null, eventMapper))
        v6.b_2.c = Log.DEBUG
        val builder = d8.a_2.a_3()
        builder.c = false
        builder.b = false
        builder.d = false
        builder.e = false
        val sdkCore = builder.a_5
        val featureScope = sdkCore.f("logs")
        if (featureScope != null) {
            logsFeature = featureScope.b() as e8.a_2
        }
        // A sample rate of zero disables the remote handler entirely.
        val sampled = builder.f > 0.0f
        val unknownService = "unknown"
        // Both flags combine the remote and local handlers; with neither, a PairingIntentMapper
        // handler is used.
        val handler: h8.g_2 = if (sampled && builder.b) {
            h8.a_2(builder.a(sdkCore, logsFeature), h8.h_2(sdkCore.d() ?: unknownService))
        } else if (sampled) {
            builder.a(sdkCore, logsFeature)
        } else if (builder.b) {
            // Local output falls back to the "unknown" service name when the core reports none.
            h8.h_2(sdkCore.d() ?: unknownService)
        } else {
            PairingIntentMapper()
        }
        // These attributes are fixed on every entry sent by this logger.
        val logger = d8.a_2(handler)
        logger.a("human-readable-id", "democabs")
        logger.a("booking-channel-id", "YOUR_BOOKING_CHANNEL_ID")
        logger.a("product-version-name", "4.7.3")
        logger
    }

    override fun debug(tag: String, message: String, throwable: Throwable?, context: LoggingContext?) {
        // Context is applied to the shared client before logging, so its ids persist into later
        // calls until cleared.
        applyContext(context)
        val finalMessage = "$tag: $message"
        // A null context sends no extra tags.
        val extras = context?.let { PairingIntentMapper.addTags(it) } ?: mapOf()

        d8.a_2.b(client, Log.DEBUG, finalMessage, throwable, extras)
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
        d8.a_2.b(client, Log.INFO, finalMessage, throwable, extras)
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
        d8.a_2.b(client, Log.WARN, finalMessage, throwable, extras)
    }

    override fun error(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?) {
        applyContext(context)
        val finalMessage = "$tag: $message"
        val extras = context?.let { PairingIntentMapper.addTags(it) } ?: mapOf()
        d8.a_2.b(client, Log.ERROR, finalMessage, throwable, extras)
    }

    /**
     * Each id is set when present and removed when absent, so a stale id never carries over from
     * an earlier context.
     */
    private fun applyContext(context: LoggingContext?) {
        context?.latestActiveBookingId?.let { client.a("latest-active-booking-id", it) }
        if (context?.latestActiveBookingId == null) {
            client.c.remove("latest-active-booking-id")
        }

        context?.userId?.let { client.a("user-id", it) }
        if (context?.userId == null) {
            client.c.remove("user-id")
        }
    }
}
