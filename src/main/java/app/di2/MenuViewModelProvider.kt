/*
 * Fetches DeliveryOrderViewModelImpl through ViewModelProvider.get, which builds it with the
 * factory only if the owner's store lacks one, so repeated invokes share an instance.
 */
package app.di2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.deliveryorder.DeliveryOrderViewModelImpl
import app.di.Provider

internal class MenuViewModelProvider(
  private val owner: ViewModelStoreOwner,
  private val factory: Provider<DeliveryOrderViewModelImpl>,
) : () -> DeliveryOrderViewModelImpl {
  override fun invoke(): DeliveryOrderViewModelImpl = ViewModelProvider(owner = owner,
      factory = factory).get(DeliveryOrderViewModelImpl::class.java)
}
