/*
 * Makes the same suspending SearchScreen.end call as EndAdapter, under its own type.
 */
package app.di2

import app.intent.SearchScreen

class EndSecondaryAdapter(private val screen: SearchScreen) : suspend () -> Unit {
    override suspend fun invoke() {
        screen.end()
    }
}
