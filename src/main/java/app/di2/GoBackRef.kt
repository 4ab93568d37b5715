/*
 * Casts the onboarding receiver to OnboardingFlowCoordinator and calls goBack each time it is
 * invoked.
 */
package app.di2

import onboarding2.OnboardingFlowCoordinator
import onboarding2.OnboardingFlowCoordinatorImpl

class GoBackRef(
    private val receiver: OnboardingFlowCoordinatorImpl
) : () -> Unit {
    override fun invoke() {
        (receiver as OnboardingFlowCoordinator).goBack()
    }
}
