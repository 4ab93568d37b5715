/*
 * Returns the PrebookingDetailsViewModel kept in the owner's ViewModelStore; ViewModelProvider.get
 * calls the factory only when none is stored, so every invoke with one owner yields one instance.
 */
package app.di2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.di.Provider
import app.selritec.PrebookingDetailsViewModel

internal class FlightInfoViewModelProvider(
  private val owner: ViewModelStoreOwner,
  private val factory: Provider<PrebookingDetailsViewModel>,
) : () -> PrebookingDetailsViewModel {
  override fun invoke(): PrebookingDetailsViewModel = ViewModelProvider(owner = owner,
      factory = factory).get(PrebookingDetailsViewModel::class.java)
}
