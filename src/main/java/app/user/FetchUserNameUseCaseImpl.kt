/*
 * Maps the repository's user fetch to the user's fullName, replacing any fetch error with a fixed
 * AppError message.
 */
package app.user

import errors.AppError
import result.DataResult

class FetchUserNameUseCaseImpl(
    userRepository: UserRepositoryProvider
) : FetchUserNameUseCase {

    private val userRepository: UserRepository = userRepository

    /**
     * The original error is dropped, so callers see only the generic message.
     */
    override suspend fun fetchUserName(): DataResult<String> = when (val dataResult = userRepository.fetchUser(false)) {
        is DataResult.Success -> DataResult.Success(dataResult.data.fullName)
        is DataResult.Error -> DataResult.Error(AppError("Failed to fetch user name"))
    }
}
