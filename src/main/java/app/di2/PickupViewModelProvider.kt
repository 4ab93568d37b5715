/*
 * Returns the PrebookingDetailsViewModel kept in store. factory creates it only on the first
 * request, so later calls share that instance while the store lives.
 */
package app.di2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.di.Provider
import app.selritec.PrebookingDetailsViewModel

class PickupViewModelProvider(private val store: ViewModelStoreOwner, private val factory: Provider<PrebookingDetailsViewModel>) : () -> PrebookingDetailsViewModel {
    override fun invoke() = ViewModelProvider(store, factory).get(PrebookingDetailsViewModel::class.java)
}
