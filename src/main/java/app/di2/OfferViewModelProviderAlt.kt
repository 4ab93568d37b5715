/*
 * Same lookup as OfferViewModelProvider: ViewModelProvider fetches the OfferViewModel2 stored in
 * storeOwner and builds it with viewModelFactory only the first time for that owner.
 */
package app.di2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.di.Provider
import offer.OfferViewModel2

class OfferViewModelProviderAlt(
    private val storeOwner: ViewModelStoreOwner,
    private val viewModelFactory: Provider<OfferViewModel2>,
) : () -> OfferViewModel2 {
    override fun invoke(): OfferViewModel2 {
        return ViewModelProvider(storeOwner, viewModelFactory).get(
            OfferViewModel2::class.java
        )
    }
}
