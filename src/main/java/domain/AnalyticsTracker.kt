package domain

import android.content.Intent
import authmodel.AuthRequest
import authmodel.AuthResult
import result.ActionResult

/** The OpenID Connect client: authorization request, code exchange, refresh (AuthDataSource). */
interface AnalyticsTracker {
    suspend fun refresh(refreshToken: String): AuthResult
    suspend fun fetchAuthCode(authReq: AuthRequest): AuthResult
    fun dispose(source: String): ActionResult
    suspend fun exchangeAuthCode(intent: Intent?): AuthResult
}
