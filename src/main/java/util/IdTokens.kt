package util

import account.Account
import android.util.Base64
import org.json.JSONException
import org.json.JSONObject

/** The claims of an ID token that the app reads: the subject and the expiry (epoch seconds). */
data class TokenClaims(val sub: String?, val exp: Long?)

/** The claims of a JWT's payload; null for a token that is absent or does not decode. */
fun decodeIdTokenClaims(token: String?): TokenClaims? {
    val payload = token?.split('.')?.getOrNull(1) ?: return null
    return try {
        val json = JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        TokenClaims(json.optString("sub").ifEmpty { null }, if (json.has("exp")) json.getLong("exp") else null)
    } catch (e: IllegalArgumentException) {
        null
    } catch (e: JSONException) {
        null
    }
}

/** The account an ID token names, or null. */
fun String?.decodeToken(): Account? = decodeIdTokenClaims(this)?.sub?.let { Account(it) }
