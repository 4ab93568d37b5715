/*
 * Contract for updating, email-verifying and loading a user profile, with loads optionally
 * bypassing any cache.
 */
package app.userprofile

import user.User2
import result.ActionResult
import result.DataResult

interface UserProfileRepository {

    suspend fun updateUserProfile(user: User2, userId: String): ActionResult

    suspend fun verifyEmail(token: String): ActionResult

    suspend fun getUserProfile(forceRefresh: Boolean): DataResult<User2>

}
