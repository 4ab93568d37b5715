/*
 * Singleton analytics event named onboarding_payment_methods_card_selected, in the
 * onboarding_payment_methods category.
 */
package analytics.events

import analytics.AnalyticsEvent

internal object OnboardingPaymentMethodsCardSelectedEvent : AnalyticsEvent(
    name = "onboarding_payment_methods_card_selected",
    category = "onboarding_payment_methods",
)
