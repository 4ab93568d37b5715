/*
 * Suspending function object that forwards each call to AccountScreen.dismissAddressFromPickup.
 */
package app.di2

import app.intent.AccountScreen

class DismissAddressFromPickupAdapter(private val screen: AccountScreen) : suspend () -> Unit {
    override suspend fun invoke() {
        screen.dismissAddressFromPickup()
    }
}
