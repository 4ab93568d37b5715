/*
 * Returns an OfferViewModel2 on each invoke by building u1_2 from the owner, the provider and 0,
 * then calling its a method with that class.
 */
package app.di2

import androidx.lifecycle.u1_2
import app.di.Provider
import offer.OfferViewModel2

class RatingViewModelFactory(
    private val owner: androidx.lifecycle.v1_2,
    private val factory: Provider<OfferViewModel2>
) : () -> OfferViewModel2 {
    override fun invoke(): OfferViewModel2 {
        return u1_2(owner, factory, 0).a(OfferViewModel2::class.java)
    }
}
