package app.logging

import util.logTag

/** Logs the built message at debug level under the caller's tag. */
fun Any.D(message: () -> String) = Logging.debug(logTag(), message())

/** Logs the built message at error level under the caller's tag. */
fun Any.E(message: () -> String) = Logging.error(logTag(), message())
