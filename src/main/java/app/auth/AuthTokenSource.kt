/*
 * Contract for reading tokens, optionally by key, and storing them.
 */
package app.auth

import com.belronex.core.data.model.auth.Tokens
import result.ActionResult
import result.DataResult

interface AuthTokenSource {
    fun fetchTokens(key: String?): DataResult<Tokens>
    fun storeTokens(tokens: Tokens): ActionResult.Idle
}
