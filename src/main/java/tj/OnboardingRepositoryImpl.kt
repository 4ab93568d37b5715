package tj

import app.user.UserRepository
import dg.OnboardingStatus
import result.DataResult

/** Reads the status from the passenger's profile on the API: a passenger without a first and last name is not onboarded. */
class OnboardingRepositoryImpl(private val userRepository: UserRepository) : OnboardingRepository {
    override suspend fun getOnboardingStatus(): OnboardingStatus =
        when (val user = userRepository.fetchUser(true)) {
            is DataResult.Success ->
                if (user.data.firstName.isBlank() || user.data.lastName.isBlank()) OnboardingStatus.NameMissing
                else OnboardingStatus.Complete
            is DataResult.Error -> OnboardingStatus.Unknown
        }
}
