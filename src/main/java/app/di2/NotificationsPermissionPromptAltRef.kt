/*
 * Suspend variant that opens the notifications permission prompt through ElnoViaCoordinatorImpl.
 */
package app.di2

import navigation2.ElnoViaCoordinatorImpl

class NotificationsPermissionPromptAltRef(private val target: ElnoViaCoordinatorImpl) :
    suspend () -> Unit {
    override suspend fun invoke() {
        target.goToNotificationsPermissionPrompt()
    }
}
