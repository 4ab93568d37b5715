/*
 * Renews the stored auth tokens. It takes the refresh token passed in, or else the one read from
 * the token store. It then sends that token to the tracker's refresh call and writes the returned
 * tokens back on success.
 */
package app.refresh

import domain.AnalyticsTracker
import app.auth.AuthTokenSource
import errors.AppError
import result.ActionResult
import result.DataResult
import authmodel.AuthResult
import tokens.TokenWriter

class RefreshUseCaseImpl(
    private val analyticsTracker: AnalyticsTracker,
    private val tokenStore: AuthTokenSource,
    private val tokenWriter: TokenWriter
) : RefreshUseCase {
    override suspend fun refresh(token: String?): ActionResult {
        // A non-null argument skips the store read entirely. A failed read leaves refreshToken
        // null, which leads to the "Failed to get refresh token" failure below.
        val refreshToken = token ?: when (val tokens = tokenStore.fetchTokens(null)) {
            is DataResult.Success -> {
                tokens.data.refreshToken
            }
            is DataResult.Error -> {
                null
            }
        }

        if (refreshToken != null) {
            return when (val result = analyticsTracker.refresh(refreshToken)) {
                is AuthResult.Success -> {
                    tokenWriter.write(result.data)
                    ActionResult.Idle
                }
                else -> {
                    ActionResult.Failure(AppError("Failed to refresh"))
                }
            }
        } else {
            return ActionResult.Failure(AppError("Failed to get refresh token"))
        }
    }
}
