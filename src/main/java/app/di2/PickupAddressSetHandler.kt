/*
 * No-argument callback that forwards to onPickupAddressSet on PrebookingDetailsViewModel.
 */
package app.di2

import app.selritec.PrebookingDetailsViewModel

class PickupAddressSetHandler(private val receiver: PrebookingDetailsViewModel) : () -> Unit {
    override fun invoke() = receiver.onPickupAddressSet()
}
