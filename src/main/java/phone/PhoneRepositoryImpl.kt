package phone

import app.userprofile.UserProfileRepository
import result.DataResult

/** Reads the confirmation from the passenger's profile (its emailVerified, false when the API gives none). */
class PhoneRepositoryImpl(private val profileRepository: UserProfileRepository) : PhoneRepository {
    override suspend fun isEmailConfirmed(): DataResult<Boolean> = when (val profile = profileRepository.getUserProfile(false)) {
        is DataResult.Success -> DataResult.Success(profile.data.emailVerified == true)
        is DataResult.Error -> DataResult.Error(profile.error)
    }
}
