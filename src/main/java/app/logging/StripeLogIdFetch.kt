/*
 * Looks up the current user through the repository without forcing a refresh, and returns its id,
 * or null for any result other than success.
 */
package app.logging

import result.DataResult

class StripeLogIdFetch(
    private val dependencies: LoggingDependencies
) {
    suspend fun fetchId(): String? {
        return when (val stripeUserResponse =
            dependencies.idProvider.fetchUser(forceRefresh = false)) {
            is DataResult.Success -> {
                stripeUserResponse.data.id
            }
            else -> null
        }
    }
}
