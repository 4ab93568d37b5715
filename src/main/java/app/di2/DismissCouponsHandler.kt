package app.di2

import coupons.CouponsNavigatorImpl

/**
 * Lets dismissCoupons be passed wherever a no-argument callback is expected.
 */
class DismissCouponsHandler(private val receiver: CouponsNavigatorImpl) : () -> Unit {
    override fun invoke() = receiver.dismissCoupons()
}
