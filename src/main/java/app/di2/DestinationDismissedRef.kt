/*
 * Calls onDestinationDismissed on the held DestinationViewModelHolder, which must also be a
 * HomeScreen or the cast throws.
 */
package app.di2

import app.intent.HomeScreen
import navigation2.DestinationViewModelHolder

class DestinationDismissedRef(private val receiver: DestinationViewModelHolder) {
    operator fun invoke() = (receiver as HomeScreen).onDestinationDismissed()
}
