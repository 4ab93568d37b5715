/*
 * Clears the logged-in session by writing null under the user id and account ids keys, then
 * returns `ActionResult.Idle`.
 */
package app.auth

import result.ActionResult
import session.SessionClearer
import storage.LocalStore

class SessionCleaner(
    val preferences: LocalStore,
    tokenStore: TokenStoreProvider
) : SessionClearer {
    override fun clear(): ActionResult.Idle {
        preferences.put("LOGGED_IN_USER_ID", null)
        preferences.put("LOGGED_IN_ACCOUNT_IDS", null)
        return ActionResult.Idle
    }
}
