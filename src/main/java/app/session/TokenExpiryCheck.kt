/*
 * Contract for checking whether the stored id token has expired.
 */
package app.session

import result.DataResult

interface TokenExpiryCheck {
    fun isTokenExpired(): DataResult<Boolean>
}
