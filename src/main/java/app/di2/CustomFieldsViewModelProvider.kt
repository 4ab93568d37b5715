/*
 * Fetches OfferViewModelImpl from the store owner's ViewModelStore, keyed by its class. The
 * factory builds an instance only when none is stored yet, so repeated calls on one owner return
 * the same instance.
 */
package app.di2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.di.Provider
import offer.OfferViewModelImpl

class CustomFieldsViewModelProvider(
    private val storeOwner: ViewModelStoreOwner,
    private val factory: Provider<OfferViewModelImpl>,
) : () -> OfferViewModelImpl {
    override fun invoke(): OfferViewModelImpl =
        ViewModelProvider(storeOwner, factory)[OfferViewModelImpl::class.java]
}
