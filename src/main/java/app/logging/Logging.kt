/*
 * Holds the process-wide logging state and routes the app's log calls to its two loggers. Every
 * call first stamps the current device time into the shared context, then always writes to the
 * primary logger with no context. Debug and error also write to the secondary logger with the
 * current context when asked. The outer functions are the entry points callers use; they forward
 * to LogFunctions and map their remote or enforceMsg flag onto logSecondary.
 */
package app.logging

import mappers.ErrorMapper

object Logging {
    /**
     * Built once, when Logging is first touched; the secondary logger here is the remote
     * AppLogger.
     */
    val loggingState = LoggingState(ErrorMapper(), AppLogger())

    object LogFunctions {
        fun updateContext(update: (LoggingContext) -> LoggingContext) {
            // Takes the same lock as LoggingState's synchronized accessors, so reading, updating
            // and writing back the context happen as one step and cannot interleave with
            // updateDeviceTime.
            synchronized(loggingState) {
                loggingState.context = update(loggingState.context)
            }
        }

        fun debug(tag: String, message: String, throwable: Throwable? = null, logSecondary: Boolean = false) {
            loggingState.updateDeviceTime()
            loggingState.primaryLogger.debug(tag, message, throwable, null)
            if (logSecondary) {
                loggingState.secondaryLogger.debug(tag, message, throwable, loggingState.context)
            }
        }

        fun warn(tag: String?, message: String, throwable: Exception? = null) {
            loggingState.updateDeviceTime()
            loggingState.primaryLogger.warn(tag, message, throwable, null)
        }

        fun info(tag: String?, message: String) {
            loggingState.updateDeviceTime()
            loggingState.primaryLogger.info(tag, message, null, null)
        }

        fun error(tag: String?, message: String, throwable: Throwable? = null, logSecondary: Boolean = false) {
            loggingState.updateDeviceTime()
            loggingState.primaryLogger.error(tag, message, throwable, null)
            if (logSecondary) {
                loggingState.secondaryLogger.error(tag, message, throwable, loggingState.context)
            }
        }
    }

    // The forms the callers use; remote entries also go to the secondary logger.
    fun debug(tag: String, message: String, error: Throwable? = null, remote: Boolean = false, restrictLog: Boolean = false, fireAndForget: Boolean = false) =
        LogFunctions.debug(tag, message, error, remote)

    fun log(tag: String, message: String, enforceMsg: Boolean = false) = debug(tag, message, remote = enforceMsg)

    fun updateContext(update: (LoggingContext) -> LoggingContext) = LogFunctions.updateContext(update)

    fun info(tag: String?, message: String) = LogFunctions.info(tag, message)

    fun warn(tag: String?, message: String, error: Throwable? = null) =
        LogFunctions.warn(tag, message, error as? Exception ?: error?.let { Exception(it) })

    fun error(tag: String?, message: String, error: Throwable? = null, remote: Boolean = false, restrictLog: Boolean = false, fireAndForget: Boolean = false) =
        LogFunctions.error(tag, message, error, remote)

    fun logError(tag: String?, message: String, error: Throwable? = null, enforceMsg: Boolean = false) = error(tag, message, error, enforceMsg)

    fun logE(tag: String?, message: String, error: Throwable? = null) = error(tag, message, error)

    fun logW(tag: String?, message: String, error: Throwable? = null) = warn(tag, message, error)

    fun logD(tag: String, message: String, error: Throwable? = null) = debug(tag, message, error)
}
