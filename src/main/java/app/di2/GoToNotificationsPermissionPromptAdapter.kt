/*
 * Suspending function object that forwards each call to
 * SearchScreen.goToNotificationsPermissionPrompt.
 */
package app.di2

import app.intent.SearchScreen

class GoToNotificationsPermissionPromptAdapter(private val screen: SearchScreen) : suspend () -> Unit {
    override suspend fun invoke() {
        screen.goToNotificationsPermissionPrompt()
    }
}
