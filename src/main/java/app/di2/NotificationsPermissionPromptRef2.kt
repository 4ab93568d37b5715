/*
 * Suspend callback that casts the ElnoViaCoordinatorImpl receiver to SearchScreen and calls
 * goToNotificationsPermissionPrompt, returning nothing.
 */
package app.di2

import app.intent.SearchScreen
import navigation2.ElnoViaCoordinatorImpl

class NotificationsPermissionPromptRef2(
    private val receiver: ElnoViaCoordinatorImpl
) : suspend () -> Unit {
    override suspend fun invoke() {
        (receiver as SearchScreen).goToNotificationsPermissionPrompt()
    }
}
