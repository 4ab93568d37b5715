package app.di2

import coupons.CouponsNavigatorImpl

/**
 * Lets the coupons flow's finish (finishFlow) be passed wherever a no-argument callback is expected.
 */
class DismissCouponsHandler(private val receiver: CouponsNavigatorImpl) : () -> Unit {
    override fun invoke() = receiver.finishFlow()
}
