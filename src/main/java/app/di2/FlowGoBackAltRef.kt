/*
 * Plain function that calls the onboarding coordinator's goBack.
 */
package app.di2

import onboarding2.OnboardingFlowCoordinatorImpl

class FlowGoBackAltRef(private val target: OnboardingFlowCoordinatorImpl) : () -> Unit {
    override fun invoke() {
        target.goBack()
    }
}
