package authclient

import android.content.Intent
import auth.AuthorizationRequest
import auth.LoginResult

/** Signing in: starts the authorization request and completes it from the browser's redirect. */
interface AnalyticsTracker {
    suspend fun fetchAuthorization(request: AuthorizationRequest): LoginResult
    suspend fun resolveRedirect(intent: Intent?): LoginResult
}
