package onboarding

import app.onboarding.IsOnboardingCompleteUseCase
import domain.RepositoryContract
import result.ActionResult
import result.DataResult
import status.OnboardingStatus

/** Where a start goes: no account signed in on the device is Blocked, an onboarded one Proceed, any other Required. */
class OnboardingStatusChecker(
    private val accounts: RepositoryContract,
    private val isOnboardingCompleteUseCase: IsOnboardingCompleteUseCase,
) {
    suspend fun checkStatus(): OnboardingStatus = when {
        accounts.getAccount() !is DataResult.Success -> OnboardingStatus.Blocked
        isOnboardingCompleteUseCase.isOnboardingComplete() is ActionResult.Idle -> OnboardingStatus.Proceed
        else -> OnboardingStatus.Required
    }
}
