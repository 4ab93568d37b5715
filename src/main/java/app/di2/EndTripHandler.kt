/*
 * Suspending invoke that returns whatever end on ElnoViaCoordinatorImpl yields. It implements no
 * function type.
 */
package app.di2

import navigation2.ElnoViaCoordinatorImpl

class EndTripHandler(private val receiver: ElnoViaCoordinatorImpl) {
    suspend fun invoke() = receiver.end()
}
