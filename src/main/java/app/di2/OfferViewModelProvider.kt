/*
 * Returns the OfferViewModel2 held in storeOwner's store and uses the factory only when none is
 * stored yet, so repeated calls share one instance per owner.
 */
package app.di2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.di.Provider
import offer.OfferViewModel2

class OfferViewModelProvider(
    private val storeOwner: ViewModelStoreOwner,
    private val viewModelFactory: Provider<OfferViewModel2>,
) : () -> OfferViewModel2 {
    override fun invoke(): OfferViewModel2 {
        return ViewModelProvider(storeOwner, viewModelFactory).get(OfferViewModel2::class.java)
    }
}
