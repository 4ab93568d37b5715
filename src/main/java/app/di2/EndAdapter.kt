/*
 * Suspending function object that forwards each call to SearchScreen.end.
 */
package app.di2

import app.intent.SearchScreen

class EndAdapter(private val screen: SearchScreen) : suspend () -> Unit {
    override suspend fun invoke() {
        screen.end()
    }
}
