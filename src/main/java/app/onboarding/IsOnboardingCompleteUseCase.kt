package app.onboarding

import result.ActionResult

/**
 * Use case for checking whether onboarding tasks have been completed.
 *
 * [ActionResult.Failure] when onboarding incomplete, [ActionResult.Idle] when complete.
 */
interface IsOnboardingCompleteUseCase {
    /**
     * Check if onboarding process is complete.
     *
     * @return [ActionResult.Idle] if onboarding complete, [ActionResult.Failure] if incomplete
     */
    suspend fun isOnboardingComplete(): ActionResult
}
