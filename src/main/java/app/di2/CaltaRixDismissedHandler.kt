package app.di2

import booking2.HistoryCoordinatorImpl

/**
 * Lets onCaltaRixDismissed be passed wherever a no-argument callback is expected.
 */
class CaltaRixDismissedHandler(private val receiver: HistoryCoordinatorImpl) : () -> Unit {
    override fun invoke() = receiver.onCaltaRixDismissed()
}
