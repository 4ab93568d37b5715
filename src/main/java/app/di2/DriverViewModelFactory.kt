/*
 * Creates a PairingFinalizationViewModel on each invoke by building u1_2 from the owner, the
 * provider and 0, then calling its a method with the model class.
 */
package app.di2

import androidx.lifecycle.u1_2
import app.di.Provider
import app.pairing2.PairingFinalizationViewModel

class DriverViewModelFactory(
    private val owner: androidx.lifecycle.v1_2,
    private val factory: Provider<PairingFinalizationViewModel>
) : () -> PairingFinalizationViewModel {
    override fun invoke(): PairingFinalizationViewModel {
        return u1_2(owner, factory, 0).a(PairingFinalizationViewModel::class.java)
    }
}
