/*
 * Non-suspend twin of NotificationsPermissionPromptAltRef that calls the same coordinator method.
 */
package app.di2

import navigation2.ElnoViaCoordinatorImpl

class NotificationsPermissionPromptRef(private val target: ElnoViaCoordinatorImpl) :
    () -> Unit {
    override fun invoke() {
        target.goToNotificationsPermissionPrompt()
    }
}
