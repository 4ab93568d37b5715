package auth

import errors.AppError

/** The outcome of a step of signing in, as the login screen shows it. */
sealed class LoginResult {
    /** The request went to the browser; the sign-in goes on with the redirect. */
    object Authorized : LoginResult()
    /** Signed in: the tokens and the account are stored. */
    object Completed : LoginResult()
    /** The user left the sign-in. */
    object Finished : LoginResult()
    /** The redirect carried nothing to act on. */
    object Ignored : LoginResult()
    object TooManyAttempts : LoginResult()
    object Rejected : LoginResult()
    object Unavailable : LoginResult()
    data class Error(val error: AppError?) : LoginResult()
}
