/*
 * Suspending callback that returns the Boolean from end on ElnoViaCoordinatorImpl.
 */
package app.di2

import navigation2.ElnoViaCoordinatorImpl

class EndTripAsyncHandler(private val receiver: ElnoViaCoordinatorImpl) : suspend () -> Boolean {
    override suspend fun invoke() = receiver.end()
}
