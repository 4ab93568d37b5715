/*
 * Gets PrebookingViewModelImpl from the owner's ViewModelStore via ViewModelProvider, building it
 * with the factory only on first request, so later invokes reuse that instance.
 */
package app.di2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.booking6.PrebookingViewModelImpl
import app.di.Provider

internal class DateSelectionViewModelProviderTwo(
  private val owner: ViewModelStoreOwner,
  private val factory: Provider<PrebookingViewModelImpl>,
) : () -> PrebookingViewModelImpl {
  override fun invoke(): PrebookingViewModelImpl = ViewModelProvider(owner = owner,
      factory = factory).get(PrebookingViewModelImpl::class.java)
}
