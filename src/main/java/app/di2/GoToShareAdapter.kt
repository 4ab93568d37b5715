package app.di2

import app.intent.SearchScreen

/**
 * Exposes SearchScreen.goToShare as a plain two-string function; arguments pass through in order (the link and the
 * fleet's name: the ride tracking coordinator's share is its showDialog).
 */
class GoToShareAdapter(private val screen: SearchScreen) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        screen.showDialog(p1, p2)
    }
}
