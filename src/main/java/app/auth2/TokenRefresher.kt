/*
 * Declares a single call that yields the current login state.
 */
package app.auth2

import app.login.LoginState

interface TokenRefresher {
    fun refresh(): LoginState
}
