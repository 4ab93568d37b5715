/*
 * No-argument callback that calls end on DestinationViewModelHolder.
 */
package app.di2

import navigation2.DestinationViewModelHolder

class EndHandler(private val receiver: DestinationViewModelHolder) : () -> Unit {
    override fun invoke() = receiver.end()
}
