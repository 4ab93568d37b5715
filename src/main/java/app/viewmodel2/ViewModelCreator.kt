/*
 * Gets the ViewModel of a class from an owner's store, created on first request and reused
 * afterwards.
 */
package app.viewmodel2

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

object ViewModelCreator {
    @Composable
    fun createViewModel(modelClass: Class<out ViewModel>, owner: ViewModelStoreOwner, extras: CreationExtras): ViewModel {
        // Only owners with a default factory receive extras; others fall back to
        // ViewModelProvider(owner), which ignores extras.
        return if (owner is HasDefaultViewModelProviderFactory) {
            ViewModelProvider(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
        } else {
            ViewModelProvider(owner)
        }.get(modelClass)
    }
}
