/*
 * No-argument callback that forwards to onCallDismissed on ElnoViaCoordinatorImpl.
 */
package app.di2

import navigation2.ElnoViaCoordinatorImpl

class CallDismissedHandler(private val receiver: ElnoViaCoordinatorImpl) : () -> Unit {
    override fun invoke() = receiver.onCallDismissed()
}
