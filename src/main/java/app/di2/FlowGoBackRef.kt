/*
 * Same as FlowGoBackAltRef: a plain function calling the onboarding coordinator's goBack.
 */
package app.di2

import onboarding2.OnboardingFlowCoordinatorImpl

class FlowGoBackRef(private val target: OnboardingFlowCoordinatorImpl) : () -> Unit {
    override fun invoke() {
        target.goBack()
    }
}
