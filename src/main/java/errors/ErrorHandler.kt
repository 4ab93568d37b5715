package errors

import app.logging.Logging

/** Reports an error that ends a flow to the logs, the remote one included. */
class ErrorHandler {
    fun handle(error: AppError?) {
        Logging.error("ErrorHandler", error?.message ?: "Unknown error", remote = true)
    }
}
