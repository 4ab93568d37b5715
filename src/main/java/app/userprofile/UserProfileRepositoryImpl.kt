/*
 * Serves user profiles from a remote source, using a second RegisterDeviceService as a local
 * cache. Reads use the local copy only within five minutes of a remote fetch that was stored
 * locally. Otherwise fetchFromRemote reloads the profile, stores it and restamps lastFetchTime,
 * which profile updates clear.
 */
package app.userprofile

import app.di3.CurrentDateSupplier
import com.belronex.core.data.model.user.User
import com.belronex.core.data.model.user.VerifyEmailRequestBody
import consumer.user.RegisterDeviceService
import user.User2
import java.util.Date
import java.util.Locale
import mapper.toDomainUser
import result.ActionResult
import result.DataResult

class UserProfileRepositoryImpl(
    private val remoteSource: RegisterDeviceService,
    private val localSource: RegisterDeviceService,
    private val currentDateProvider: CurrentDateSupplier
) : UserProfileRepository {

    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    private val cacheTimeoutMillis = 5 * 60 * 1000
    /**
     * Set only after a remote profile is stored locally; null forces a remote read.
     */
    private var lastFetchTime: Date? = null

    override suspend fun updateUserProfile(user: User2, userId: String): ActionResult {
        // Cleared so the next read fetches the updated profile from remote.
        lastFetchTime = null
        // Blank text fields become null, and locale is sent as a language tag.
        val request = User(
            firstName = user.firstName.takeIf { it.isNotBlank() },
            lastName = user.lastName.takeIf { it.isNotBlank() },
            email = user.email.takeIf { it.isNotBlank() },
            phone = user.phone.takeIf { it.isNotBlank() },
            mobile = user.mobile.takeIf { it.isNotBlank() },
            avatarUrl = user.avatarUrl,
            locale = user.locale?.toLanguageTag()
        )
        // Uses the user's locale language, or else the default locale's; a Failure is rewrapped
        // with its error.
        return when (val remoteResultAction = remoteSource.updateUserProfile((user.locale ?: Locale.getDefault()).language, request)) {
            is ActionResult.Idle -> ActionResult.Idle
            is ActionResult.Failure ->
                ActionResult.Failure(remoteResultAction.error)
        }
    }

    override suspend fun verifyEmail(token: String): ActionResult {
        val request = VerifyEmailRequestBody(token)
        return when (val remoteResultAction = remoteSource.verifyUserEmail(request)) {
            is ActionResult.Idle -> ActionResult.Idle
            is ActionResult.Failure ->
                ActionResult.Failure(remoteResultAction.error)
        }
    }

    /**
     * Example: stamped at 10:00:00, a call at 10:04:59 reads local, while one at 10:05:01 exceeds
     * 300000 ms and goes remote.
     */
    override suspend fun getUserProfile(forceRefresh: Boolean): DataResult<User2> {
        if (!forceRefresh) {
            val lastFetch = lastFetchTime

            // Use the cache only if it has not expired
            val isCacheExpired = lastFetch == null || (currentDateProvider().time - lastFetch.time > cacheTimeoutMillis)

            if (!isCacheExpired) {
                // A local error falls back to remote rather than being returned.
                return when (val localResult = localSource.getUserProfile()) {
                    is DataResult.Success -> DataResult.Success(localResult.data.toDomainUser())
                    is DataResult.Error -> {
                        // Local failed, fetch from remote
                        fetchFromRemote()
                    }
                }
            }
        }

        // Refresh is forced or cache is stale or empty, fetch from remote
        return fetchFromRemote()
    }

    private suspend fun fetchFromRemote(): DataResult<User2> {
        return when (val remoteResult = remoteSource.getUserProfile()) {
            is DataResult.Success -> {
                // Only an Idle write result restamps lastFetchTime; after a failed write the
                // remote data is still returned, but the cache stays unused.
                val userEntity = remoteResult.data
                // Update local cache
                when (localSource.updateUserProfile("", userEntity)) {
                    is ActionResult.Idle -> lastFetchTime = currentDateProvider()
                    is ActionResult.Failure -> Unit
                }
                DataResult.Success(userEntity.toDomainUser())
            }

            is DataResult.Error -> DataResult.Error(remoteResult.error)
        }
    }
}
