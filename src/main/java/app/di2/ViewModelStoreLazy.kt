package app.di2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di.Provider
import app.selritec.PrebookingDetailsViewModel
import kotlin.jvm.internal.Lambda

// Resolves the prebooking details view model from the given store; the store must not be null.
class ViewModelStoreLazy(
    val viewModelStore: ViewModelStore?,
    val provider: Provider<PrebookingDetailsViewModel>
) : Lambda<PrebookingDetailsViewModel>(0), () -> PrebookingDetailsViewModel {
    /**
     * A null store throws NullPointerException here, on first invocation and not at construction.
     */
    override fun invoke(): PrebookingDetailsViewModel {
        // Repeated calls with the same store return the instance already held there.
        return ViewModelProvider(viewModelStore!!, provider).get(PrebookingDetailsViewModel::class.java)
    }
}
