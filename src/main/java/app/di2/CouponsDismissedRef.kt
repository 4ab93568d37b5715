/*
 * Wraps a PlaceBookingCoordinatorImpl and, when invoked, calls onCouponsDismissed on it as an
 * AccountScreen.
 */
package app.di2

import app.intent.AccountScreen
import navigation2.PlaceBookingCoordinatorImpl

class CouponsDismissedRef(private val receiver: PlaceBookingCoordinatorImpl) {
    operator fun invoke() = (receiver as AccountScreen).onCouponsDismissed()
}
