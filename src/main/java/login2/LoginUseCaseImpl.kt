/*
 * Implements LoginUseCase by handing each call to authRepository and, when a redirect fails,
 * reporting the error and clearing sessionStore.
 */
package login2

import android.content.Intent
import app.cache.ClearUserCacheUseCase
import auth.AuthorizationRequest
import auth.LoginResult
import authclient.AnalyticsTracker
import errors.ErrorHandler

class LoginUseCaseImpl(
    private val authRepository: AnalyticsTracker,
    private val sessionStore: ClearUserCacheUseCase,
    private val errorHandler: ErrorHandler
) : LoginUseCase {
    override suspend fun redirect(intent: Intent?): LoginResult {

        val result =  authRepository.resolveRedirect(intent)
        // Only a LoginResult.Error gets this handling, and the result is returned unchanged either
        // way, so callers still see the failure after the clear.
        if (result is LoginResult.Error) {
            errorHandler.handle(result.error)
            sessionStore.clear()
        }
        return result
    }

    override suspend fun requestAuthorization(): LoginResult {
        // Each call builds a fresh request with offline and openid, and a failed result here gets
        // no error handling or clearing.
        val request = AuthorizationRequest(listOf("offline", "openid"))
        return authRepository.fetchAuthorization(request)
    }
}
