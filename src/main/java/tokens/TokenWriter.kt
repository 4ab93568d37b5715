package tokens

import net.openid.appauth.TokenResponse
import result.ActionResult

/** Stores the tokens of a token response. */
interface TokenWriter {
    fun write(response: TokenResponse): ActionResult
}
