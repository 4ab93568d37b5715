/*
 * No-argument callback that forwards to onSetTipDismissed on ElnoViaCoordinatorImpl.
 */
package app.di2

import navigation2.ElnoViaCoordinatorImpl

class SetTipDismissedHandler(private val receiver: ElnoViaCoordinatorImpl) : () -> Unit {
    override fun invoke() = receiver.onSetTipDismissed()
}
