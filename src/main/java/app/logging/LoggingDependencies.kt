package app.logging

import user.UserRepository

/**
 * Wraps the user repository used to fetch the logging id.
 */
class LoggingDependencies constructor(
    val idProvider: UserRepository
)
