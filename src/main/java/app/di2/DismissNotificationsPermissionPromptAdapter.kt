/*
 * Forwards each call to SearchScreen.dismissNotificationsPermissionPrompt and returns nothing.
 */
package app.di2

import app.intent.SearchScreen

class DismissNotificationsPermissionPromptAdapter(private val screen: SearchScreen) : () -> Unit {
    override fun invoke() {
        screen.dismissNotificationsPermissionPrompt()
    }
}
