/*
 * Exposes the coordinator's onRatingDismissed as a suspending no-argument function returning Unit.
 */
package app.di2

import navigation2.PlaceBookingCoordinatorImpl

class RatingDismissedRef(private val `$receiver`: PlaceBookingCoordinatorImpl) : suspend () -> Unit {
  override suspend fun invoke() {
    `$receiver`.onRatingDismissed()
  }
}
