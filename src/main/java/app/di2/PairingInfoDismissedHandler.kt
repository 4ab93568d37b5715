/*
 * Suspending invoke that forwards to onZalveRaDismissed on DestinationViewModelHolder.
 */
package app.di2

import navigation2.DestinationViewModelHolder

class PairingInfoDismissedHandler(private val receiver: DestinationViewModelHolder) {
    suspend fun invoke() = receiver.onZalveRaDismissed()
}
