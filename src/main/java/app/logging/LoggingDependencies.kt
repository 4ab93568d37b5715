/*
 * Wraps the user repository that StripeLogIdFetch reads the user id from.
 */
package app.logging

import app.user.UserRepository

class LoggingDependencies constructor(
    val idProvider: UserRepository
)
