/*
 * Logs the user out by clearing the user cache and the notification repository first, then calling
 * AuthRepository.logout and returning its result unchanged.
 */
package app.session.logout

import app.booking.seen.SeenStateImpl
import app.cache.ClearUserCacheUseCase
import app.model2.UiAction
import auth.AuthRepository
import notifications.NotificationRepository
import result.ActionResult

class LogoutUseCaseImpl(
    private val authRepository: AuthRepository,
    private val sessionStore: NotificationRepository,
    private val notificationRegistry: ClearUserCacheUseCase,
    seenState: SeenStateImpl,
    secondSeenState: SeenStateImpl,
    thirdSeenState: SeenStateImpl,
    private val onLogoutListener: ((Boolean, UiAction?) -> Unit)?,
) : LogoutUseCase {

    override suspend fun logout(action: UiAction?): ActionResult {
        notificationRegistry.clear()
        sessionStore.clear()

        val authResult = authRepository.logout()

        // The listener is called with false and the given action only when the auth logout returns
        // Idle. The caches are cleared whatever the outcome.
        if (authResult is ActionResult.Idle) {
            onLogoutListener?.invoke(false, action)
        } else if (authResult is ActionResult.Failure) {

        }

        return authResult
    }

}
