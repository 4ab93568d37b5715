/*
 * Wraps the onboarding coordinator as a plain function that calls goToAddCreditCard.
 */
package app.di2

import onboarding2.OnboardingFlowCoordinatorImpl

internal class AddCreditCardRef(private val target: OnboardingFlowCoordinatorImpl) :
    () -> Unit {
    override fun invoke() {
        target.goToAddCreditCard()
    }
}
