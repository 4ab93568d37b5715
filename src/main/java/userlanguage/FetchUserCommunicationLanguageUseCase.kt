package userlanguage

import app.userprofile.UserProfileRepository
import errors.AppError
import java.util.Locale
import result.DataResult

/** The language the passenger's profile on the API names for what the service sends them. */
class FetchUserCommunicationLanguageUseCase(private val profileRepository: UserProfileRepository) {
    suspend operator fun invoke(): DataResult<Locale> = when (val profile = profileRepository.getUserProfile(true)) {
        is DataResult.Success -> profile.data.locale?.let { DataResult.Success(it) } ?: DataResult.Error(AppError("The profile names no language"))
        is DataResult.Error -> DataResult.Error(profile.error)
    }
}
