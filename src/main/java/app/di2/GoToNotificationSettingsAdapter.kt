/*
 * Forwards each call to SearchScreen.goToNotificationSettings with no arguments.
 */
package app.di2

import app.intent.SearchScreen

class GoToNotificationSettingsAdapter(private val screen: SearchScreen) : () -> Unit {
    override fun invoke() {
        screen.goToNotificationSettings()
    }
}
