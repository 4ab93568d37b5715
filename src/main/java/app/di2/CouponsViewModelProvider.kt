/*
 * Returns the OfferViewModel2 kept in store. It builds one with factory only when store holds none
 * yet, so repeated calls share that instance.
 */
package app.di2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.di.Provider
import offer.OfferViewModel2

class CouponsViewModelProvider(private val store: ViewModelStoreOwner, private val factory: Provider<OfferViewModel2>) : () -> OfferViewModel2 {
    override fun invoke() = ViewModelProvider(store, factory).get(OfferViewModel2::class.java)
}
