/*
 * Sends each of the four levels to its matching android.util.Log call, passing tag, message and
 * throwable unchanged.
 */
package mappers

import android.util.Log
import app.logging.Logger
import app.logging.LoggingContext

/**
 * The primary logger: writes every entry to logcat, leaving the context out.
 */
class ErrorMapper : Logger {
    /**
     * Debug is the only level whose tag cannot be null. The other levels pass a possibly null tag
     * straight to Log.
     */
    override fun debug(tag: String, message: String, throwable: Throwable?, context: LoggingContext?) {
        Log.d(tag, message, throwable)
    }

    override fun warn(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?) {
        Log.w(tag, message, throwable)
    }

    override fun error(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?) {
        Log.e(tag, message, throwable)
    }

    override fun info(tag: String?, message: String, throwable: Throwable?, context: LoggingContext?) {
        Log.i(tag, message, throwable)
    }
}
