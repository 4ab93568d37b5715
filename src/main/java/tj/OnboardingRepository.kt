package tj

import dg.OnboardingStatus

/** The signed-in passenger's onboarding status. */
interface OnboardingRepository {
    suspend fun getOnboardingStatus(): OnboardingStatus
}
