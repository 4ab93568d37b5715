/*
 * Reports whether onboarding is done by reading the repository's status: Complete maps to Idle,
 * and any other status maps to a Failure carrying a missing-step error.
 */
package app.onboarding

import dg.OnboardingStatus
import tj.OnboardingRepository
import tj.OnboardingRepositoryImpl
import errors.AppError
import result.ActionResult

/**
 * Implementation of [IsOnboardingCompleteUseCase].
 *
 * Maps repository status to ActionResult pattern for domain layer consistency.
 */
internal class IsOnboardingCompleteUseCaseImpl(
    onboardingRepository: OnboardingRepositoryImpl
) : IsOnboardingCompleteUseCase {

    /**
     * The constructor takes the concrete implementation but keeps it typed as the
     * OnboardingRepository interface, so calls go through the interface.
     */
    private val onboardingRepository: OnboardingRepository = onboardingRepository

    override suspend fun isOnboardingComplete(): ActionResult {
        return when (onboardingRepository.getOnboardingStatus()) {
            is OnboardingStatus.Complete -> ActionResult.Idle
            else -> ActionResult.Failure(
                AppError("Missing required onboarding step.")
            )
        }
    }
}
