/*
 * No-argument callback that returns whatever callSupport on ElnoViaCoordinatorImpl returns.
 */
package app.di2

import navigation2.ElnoViaCoordinatorImpl

class CallSupportHandler(private val receiver: ElnoViaCoordinatorImpl) : () -> Any? {
    override fun invoke() = receiver.callSupport()
}
