/*
 * Runs sign-in in two calls and sign-out in one. fetchAuthorization asks the data source for an
 * authorization code and reports only whether the request went out. resolveRedirect later
 * exchanges the redirect intent for tokens, decodes the account from the ID token and stores both.
 * logout clears the session, the account and the tokens. Each of the data source's results maps to
 * one LoginResult.
 */
package auth

import android.content.Intent
import app.auth.TokenStoreProvider
import authclient.AnalyticsTracker
import authmodel.AuthRequest
import authmodel.AuthResult
import com.belronex.core.data.model.auth.Tokens
import domain.RepositoryContract
import errors.AppError
import net.openid.appauth.ResponseTypeValues
import result.ActionResult
import session.SessionClearer
import util.decodeToken

/**
 * Signing in and out: the authorization code flow on the OpenID client, the tokens it gives kept in
 * the token store and the account they name in the account repository.
 */
class AuthRepositoryImpl(
    private val authDataSource: domain.AnalyticsTracker,
    private val tokenStore: TokenStoreProvider,
    private val accountRepository: RepositoryContract,
    private val sessionClearer: SessionClearer
) : AuthRepository, AnalyticsTracker {

    /**
     * Idle means the request went out and the answer comes with the redirect, so it counts as
     * Authorized; any result other than Idle or Error becomes a generic error.
     */
    override suspend fun fetchAuthorization(request: AuthorizationRequest): LoginResult =
        when (val result = authDataSource.fetchAuthCode(AuthRequest(ResponseTypeValues.CODE, request.scopes))) {
            is AuthResult.Idle -> LoginResult.Authorized
            is AuthResult.Error -> LoginResult.Error(result.error)
            else -> LoginResult.Error(AppError("Authorization request failed"))
        }

    override suspend fun resolveRedirect(intent: Intent?): LoginResult =
        when (val result = authDataSource.exchangeAuthCode(intent)) {
            is AuthResult.Success -> {
                val tokens = Tokens(result.data.accessToken, result.data.idToken, result.data.refreshToken)
                // Nothing is stored until the ID token decodes to an account, so a failed decode
                // leaves the earlier tokens and account as they were.
                val account = tokens.idToken.decodeToken()
                if (account == null) {
                    LoginResult.Error(AppError("The ID token names no account"))
                } else {
                    tokenStore.storeTokens(tokens)
                    accountRepository.saveAccount(account)
                    LoginResult.Completed
                }
            }
            is AuthResult.Cancelled -> LoginResult.Finished
            is AuthResult.NoResponse, is AuthResult.Idle -> LoginResult.Ignored
            is AuthResult.TooManyAttempts -> LoginResult.TooManyAttempts
            is AuthResult.ChallengeExpired -> LoginResult.Rejected
            is AuthResult.CorporationNotExist -> LoginResult.Unavailable
            is AuthResult.Error -> LoginResult.Error(result.error)
        }

    /** Forgets the account and its tokens on this device. */
    override suspend fun logout(): ActionResult {
        sessionClearer.clear()
        accountRepository.clearAccount()
        // The tokens are overwritten with a set whose three values are all null.
        tokenStore.storeTokens(Tokens(null, null, null))
        // Returns Idle once all three clearing steps have run.
        return ActionResult.Idle
    }
}
