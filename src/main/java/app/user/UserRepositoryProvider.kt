package app.user

import app.userprofile.UserProfileRepository

/** The signed-in passenger from the user profile repository (its cache, or the API). */
class UserRepositoryProvider(private val profileRepository: UserProfileRepository) : UserRepository {
    override suspend fun fetchUser(forceRefresh: Boolean) = profileRepository.getUserProfile(forceRefresh)
}
