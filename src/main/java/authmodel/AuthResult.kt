package authmodel

import errors.AppError
import net.openid.appauth.TokenResponse

/** The outcome of a call to the identity provider. */
sealed class AuthResult {
    data class Success(val data: TokenResponse) : AuthResult()
    data class Error(val error: AppError) : AuthResult()
    /** The authorization request was handed to the browser; the answer comes with the redirect. */
    object Idle : AuthResult()
    object Cancelled : AuthResult()
    object NoResponse : AuthResult()
    object CorporationNotExist : AuthResult()
    object TooManyAttempts : AuthResult()
    object ChallengeExpired : AuthResult()
}
