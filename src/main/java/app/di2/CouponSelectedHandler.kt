/*
 * No-argument callback that calls onCouponSelected on OfferViewModel2 and discards any result.
 */
package app.di2

import offer.OfferViewModel2

class CouponSelectedHandler(private val receiver: OfferViewModel2) : () -> Unit {
    override fun invoke() {
        receiver.onCouponSelected()
    }
}
