package app.auth

import com.belronex.core.data.model.auth.Tokens
import errors.AppError
import net.openid.appauth.TokenResponse
import result.ActionResult
import result.DataResult
import storage.LocalStore
import tokens.TokenWriter

/**
 * The signed-in account's tokens in the local store; the key passed to [fetchTokens] names the
 * store's file, null being the app's own.
 */
class TokenStoreProvider(private val store: LocalStore) : AuthTokenSource, TokenWriter {

    override fun fetchTokens(key: String?): DataResult<Tokens> {
        val tokens = Tokens(
            accessToken = store.getString(ACCESS_TOKEN, key).successOrNull(),
            idToken = store.getString(ID_TOKEN, key).successOrNull(),
            refreshToken = store.getString(REFRESH_TOKEN, key).successOrNull()
        )
        return if (tokens == Tokens(null, null, null)) DataResult.Error(AppError("No tokens stored"))
        else DataResult.Success(tokens)
    }

    /** Absent tokens remove the stored ones. */
    override fun storeTokens(tokens: Tokens): ActionResult.Idle {
        store.set(ACCESS_TOKEN, tokens.accessToken)
        store.set(ID_TOKEN, tokens.idToken)
        store.set(REFRESH_TOKEN, tokens.refreshToken)
        return ActionResult.Idle
    }

    /** A refresh answer may leave out the ID and refresh tokens: the stored ones then stay. */
    override fun write(response: TokenResponse): ActionResult {
        val current = (fetchTokens(null) as? DataResult.Success)?.data
        return storeTokens(
            Tokens(
                accessToken = response.accessToken,
                idToken = response.idToken ?: current?.idToken,
                refreshToken = response.refreshToken ?: current?.refreshToken
            )
        )
    }

    private fun DataResult<String>.successOrNull(): String? = (this as? DataResult.Success)?.data

    companion object {
        const val ACCESS_TOKEN = "ACCESS_TOKEN"
        const val ID_TOKEN = "ID_TOKEN"
        const val REFRESH_TOKEN = "REFRESH_TOKEN"
    }
}
