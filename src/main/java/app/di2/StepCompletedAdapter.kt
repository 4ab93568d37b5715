/*
 * Suspending function object that forwards each call to OnboardingFlowCoordinator.onStepCompleted.
 */
package app.di2

import onboarding2.OnboardingFlowCoordinator

class StepCompletedAdapter(private val coordinator: OnboardingFlowCoordinator) : suspend () -> Unit {
    override suspend fun invoke() {
        coordinator.onStepCompleted()
    }
}
