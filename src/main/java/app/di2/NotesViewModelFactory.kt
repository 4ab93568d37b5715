/*
 * Returns a PrebookingViewModelImpl on each invoke by building u1_2 from the owner, the provider
 * and 0, then calling its a method with that class.
 */
package app.di2

import androidx.lifecycle.u1_2
import app.booking6.PrebookingViewModelImpl
import app.di.Provider

class NotesViewModelFactory(
    private val owner: androidx.lifecycle.v1_2,
    private val factory: Provider<PrebookingViewModelImpl>
) : () -> PrebookingViewModelImpl {
    override fun invoke(): PrebookingViewModelImpl {
        return u1_2(owner, factory, 0).a(PrebookingViewModelImpl::class.java)
    }
}
