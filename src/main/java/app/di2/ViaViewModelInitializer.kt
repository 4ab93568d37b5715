/*
 * Gets the PrebookingDetailsViewModel scoped to the store owner, building it with the factory only
 * if none is stored yet. Later calls reuse that instance.
 */
package app.di2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.di.Provider
import app.selritec.PrebookingDetailsViewModel

class ViaViewModelInitializer(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewModelFactory: Provider<PrebookingDetailsViewModel>,
) {
    operator fun invoke() = ViewModelProvider(viewModelStoreOwner, viewModelFactory)[PrebookingDetailsViewModel::class.java]
}
