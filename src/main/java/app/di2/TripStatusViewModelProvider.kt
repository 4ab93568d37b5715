/*
 * Returns the PickupViewModel kept in store. It builds one with factory only when store has none,
 * so repeated calls share it.
 */
package app.di2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.di.Provider
import app.pickup.PickupViewModel

class TripStatusViewModelProvider(private val store: ViewModelStoreOwner, private val factory: Provider<PickupViewModel>) : () -> PickupViewModel {
    override fun invoke() = ViewModelProvider(store, factory).get(PickupViewModel::class.java)
}
