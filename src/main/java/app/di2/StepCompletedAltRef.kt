/*
 * Suspend function reporting a finished onboarding step to the coordinator's onStepCompleted.
 */
package app.di2

import onboarding2.OnboardingFlowCoordinatorImpl

class StepCompletedAltRef(private val target: OnboardingFlowCoordinatorImpl) :
    suspend () -> Unit {
    override suspend fun invoke() {
        target.onStepCompleted()
    }
}
