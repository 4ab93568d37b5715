/*
 * Suspending invoke that forwards to goToRideRating on ElnoViaCoordinatorImpl.
 */
package app.di2

import navigation2.ElnoViaCoordinatorImpl

class RideRatingHandler(private val receiver: ElnoViaCoordinatorImpl) {
    suspend fun invoke() = receiver.goToRideRating()
}
