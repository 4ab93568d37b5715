/*
 * Suspending callback that awaits goToStoreRatingPrompt on PlaceBookingCoordinatorImpl.
 */
package app.di2

import navigation2.PlaceBookingCoordinatorImpl

class StoreRatingPromptHandler(private val receiver: PlaceBookingCoordinatorImpl) : suspend () -> Unit {
    override suspend fun invoke() = receiver.goToStoreRatingPrompt()
}
