package app.booking.navigation

import app.intent.AccountScreen
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.PlaceBookingCoordinatorImpl

/**
 * One-argument reference; the String is nullable here, so null is passed through to goToRideRating
 * unchanged.
 */
class GoToRideRatingRefPrebooking(coordinator: PlaceBookingCoordinatorImpl) : FunctionReferenceImpl(
    1, coordinator, AccountScreen::class.java, "goToRideRating", "goToRideRating(Ljava/lang/String;)V", 0
), (String?) -> Unit {
    override fun invoke(p1: String?) = (receiver as AccountScreen).goToRideRating(p1)
}
