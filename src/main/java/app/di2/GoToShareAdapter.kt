package app.di2

import app.intent.SearchScreen

/**
 * Exposes SearchScreen.goToShare as a plain two-string function; arguments pass through in order.
 */
class GoToShareAdapter(private val screen: SearchScreen) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        screen.goToShare(p1, p2)
    }
}
