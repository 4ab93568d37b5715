/*
 * Gets PickupViewModel from the owner's ViewModelStore via ViewModelProvider, using the factory
 * only on first request, so later invokes return that instance.
 */
package app.di2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.di.Provider
import app.pickup.PickupViewModel

internal class TripsViewModelProvider(
  private val owner: ViewModelStoreOwner,
  private val factory: Provider<PickupViewModel>,
) : () -> PickupViewModel {
  override fun invoke(): PickupViewModel = ViewModelProvider(owner = owner,
      factory = factory).get(PickupViewModel::class.java)
}
