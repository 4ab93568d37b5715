/*
 * Declares the four log levels a logger must handle, each with a message, an optional throwable
 * and an optional context; only debug requires a non-null tag.
 */
package app.logging

interface Logger {
    fun debug(tag: String, message: String, throwable: Throwable?, context: LoggingContext?)
    fun warn(
        tag: String?,
        message: String,
        throwable: Throwable?,
        context: LoggingContext?
    )

    fun error(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?)

    fun info(
        tag: String?,
        message: String,
        throwable: Throwable?,
        context: LoggingContext?
    )
}
