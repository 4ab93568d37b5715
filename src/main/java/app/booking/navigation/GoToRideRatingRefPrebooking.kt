/*
 * Passes the optional string, null included, to goToRideRating on the coordinator cast to
 * AccountScreen.
 */
package app.booking.navigation

import app.intent.AccountScreen
import navigation2.PlaceBookingCoordinatorImpl

class GoToRideRatingRefPrebooking(private val coordinator: PlaceBookingCoordinatorImpl) : (String?) -> Unit {
    override fun invoke(p1: String?) = (coordinator as AccountScreen).goToRideRating(p1)
}
