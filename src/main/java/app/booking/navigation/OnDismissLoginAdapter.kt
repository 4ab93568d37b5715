/*
 * Exposes a navigation flow as a no-argument function that reports that login was dismissed.
 */
package app.booking.navigation

import app.navigation2.NavigationFlow
import app.navigation2.NavigationFlowImpl

class OnDismissLoginAdapter(private val receiver: NavigationFlowImpl) : () -> Unit {
    override fun invoke() {
        (receiver as NavigationFlow).onDismissLogin()
    }
}
