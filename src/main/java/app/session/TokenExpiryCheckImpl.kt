/*
 * Reads the stored tokens and compares the id token's exp claim with the current epoch seconds. It
 * returns an error when the tokens or the claim cannot be read.
 */
package app.session

import app.auth.AuthTokenSource
import errors.AppError
import java.time.ZonedDateTime
import result.DataResult
import util.PairingIntentMapper

class TokenExpiryCheckImpl(
    private val tokenStore: AuthTokenSource
) : TokenExpiryCheck {
    override fun isTokenExpired(): DataResult<Boolean> {
        return when (val storedTokens = tokenStore.fetchTokens(null)) {
            is DataResult.Success -> {
                val exp = PairingIntentMapper.decodeClaims(storedTokens.data.idToken)?.exp
                if (exp != null) {
                    // The comparison is strictly greater, so with exp 1000 a current time of 1000
                    // still counts as valid and 1001 counts as expired.
                    DataResult.Success(ZonedDateTime.now().toEpochSecond() > exp.toLong())
                } else {
                    DataResult.Error(AppError("Token missing expiration."))
                }
            }
            is DataResult.Error -> {
                DataResult.Error(AppError("Unable to check tokens."))
            }
        }
    }
}
