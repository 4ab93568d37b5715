/*
 * Suspending Boolean callback that forwards to end, as EndTripAsyncHandler does.
 */
package app.di2

import navigation2.ElnoViaCoordinatorImpl

class EndTripResultHandler(private val receiver: ElnoViaCoordinatorImpl) : suspend () -> Boolean {
    override suspend fun invoke() = receiver.end()
}
