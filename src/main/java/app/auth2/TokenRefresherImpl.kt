package app.auth2

import app.auth.AuthTokenSource
import app.auth.TokenStoreProvider
import app.login.LoginState
import app.util.onTokensPresent
import result.DataResult

class TokenRefresherImpl(
    tokenRepository: TokenStoreProvider
) : TokenRefresher {

    private val tokenRepository: AuthTokenSource = tokenRepository

    // Logged in only when both the refresh token and the id token are present
    override fun refresh(): LoginState =
        when (val tokens = tokenRepository.fetchTokens(null)) {
            is DataResult.Success -> onTokensPresent(tokens.data.refreshToken, tokens.data.idToken) { _, _ -> LoginState.LoggedIn } ?: LoginState.LoggedOut
            is DataResult.Error -> LoginState.LoggedOut
        }
}
