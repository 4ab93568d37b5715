/*
 * Suspending function object that forwards each call to AccountScreen.goToOfferScreenFromPickup.
 */
package app.di2

import app.intent.AccountScreen

class GoToOfferScreenFromPickupAdapter(private val screen: AccountScreen) : suspend () -> Unit {
    override suspend fun invoke() {
        screen.goToOfferScreenFromPickup()
    }
}
