/*
 * Singleton analytics event named onboarding_payment_methods_skip_selected, in the
 * onboarding_payment_methods category.
 */
package analytics.events

import analytics.AnalyticsEvent

internal object OnboardingPaymentMethodsSkipSelectedEvent : AnalyticsEvent(
    name = "onboarding_payment_methods_skip_selected",
    category = "onboarding_payment_methods",
)
