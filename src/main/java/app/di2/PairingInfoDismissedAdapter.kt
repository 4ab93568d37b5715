/*
 * Suspending function object that forwards each call to HomeScreen.onZalveRaDismissed.
 */
package app.di2

import app.intent.HomeScreen

class PairingInfoDismissedAdapter(private val screen: HomeScreen) : suspend () -> Unit {
    override suspend fun invoke() {
        screen.onZalveRaDismissed()
    }
}
