/*
 * Fetches PrebookingViewModelImpl through ViewModelProvider.get, which uses the factory only when
 * the owner's store holds no instance, so repeated invokes return the same object.
 */
package app.di2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.booking6.PrebookingViewModelImpl
import app.di.Provider

internal class DateSelectionViewModelProvider(
  private val owner: ViewModelStoreOwner,
  private val factory: Provider<PrebookingViewModelImpl>,
) : () -> PrebookingViewModelImpl {
  override fun invoke(): PrebookingViewModelImpl = ViewModelProvider(owner = owner,
      factory = factory).get(PrebookingViewModelImpl::class.java)
}
