/*
 * Declares a suspending lookup of the user's name as a DataResult.
 */
package app.user

import result.DataResult

interface FetchUserNameUseCase {
    suspend fun fetchUserName(): DataResult<String>
}
