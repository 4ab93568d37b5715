package errors

/**
 * An error the app reports to its screens: a readable message and, for server errors, the
 * server's code (such as "BOOKING-PAIRING-SERVICE-19") and, where the server gives one, a title;
 * the cause, where a failure had one.
 */
data class AppError(val message: String? = null, val code: String? = null, val title: String? = null, val cause: Throwable? = null)
