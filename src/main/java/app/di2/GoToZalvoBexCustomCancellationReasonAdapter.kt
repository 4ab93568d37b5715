/*
 * Passes the nullable string unchanged to SearchScreen.showQuery, including null.
 */
package app.di2

import app.intent.SearchScreen

class GoToZalvoBexCustomCancellationReasonAdapter(private val screen: SearchScreen) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        screen.showQuery(p1)
    }
}
