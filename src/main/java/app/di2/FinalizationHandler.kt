/*
 * No-argument callback that forwards to goToFinalization on DestinationViewModelHolder.
 */
package app.di2

import navigation2.DestinationViewModelHolder

class FinalizationHandler(private val receiver: DestinationViewModelHolder) : () -> Unit {
    override fun invoke() = receiver.goToFinalization()
}
