/*
 * Gives the signed-in user, wrapped in a DataResult, to a suspending caller.
 */
package app.user

import result.DataResult
import user.User2

/** The signed-in passenger. */
interface UserRepository {
    suspend fun fetchUser(forceRefresh: Boolean): DataResult<User2>
}
