/*
 * Suspending function object that forwards each call to SearchScreen.goToStore.
 */
package app.di2

import app.intent.SearchScreen

class GoToStoreAdapter(private val screen: SearchScreen) : suspend () -> Unit {
    override suspend fun invoke() {
        screen.goToStore()
    }
}
