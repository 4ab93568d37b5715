/*
 * Pairs the two loggers with the mutable context they share, and guards that context with the
 * instance's own lock.
 */
package app.logging

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class LoggingState constructor(
    val primaryLogger: Logger,
    val secondaryLogger: Logger
) {
    var context = LoggingContext()
        @Synchronized get
        @Synchronized set

    @Synchronized
    fun updateDeviceTime() {
        // Uses the ISO offset format, so the string keeps the device's zone offset.
        val formattedTime = ZonedDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        context = context.copy(deviceTime = formattedTime)
    }

    fun debug(tag: String, message: String) = primaryLogger.debug(tag, message, null, null)

    fun info(tag: String?, message: String) = primaryLogger.info(tag, message, null, null)

    fun warn(tag: String?, message: String) = primaryLogger.warn(tag, message, null, null)
}
