/*
 * Gets the EditPrebookingViewModel held by the given store owner. The factory builds one only when
 * the store has none, so repeated calls return the same instance.
 */
package app.di2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.di.Provider
import app.booking6.EditPrebookingViewModel

class PaymentViewModelInitializer(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewModelFactory: Provider<EditPrebookingViewModel>,
) {
    operator fun invoke() = ViewModelProvider(viewModelStoreOwner, viewModelFactory)[EditPrebookingViewModel::class.java]
}
