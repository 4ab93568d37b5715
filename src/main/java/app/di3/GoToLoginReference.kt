/*
 * Adapts FlowLauncher.goToLogin to a two-argument function, passing the flag and the nullable
 * navigation params through unchanged.
 */
package app.di3

import app.navigation2.FlowLauncher
import app.model2.DomainNavigationParams
import nu.Function2

class GoToLoginReference(receiver: FlowLauncher) :
    Function2<Boolean, DomainNavigationParams?, Unit> {

    private val receiver: FlowLauncher = receiver

    override fun invoke(p1: Boolean, p2: DomainNavigationParams?) {
        receiver.goToLogin(p1, p2)
    }
}
