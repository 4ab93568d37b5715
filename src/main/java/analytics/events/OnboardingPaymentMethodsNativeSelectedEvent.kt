/*
 * Singleton analytics event named onboarding_payment_methods_native_selected, in the
 * onboarding_payment_methods category.
 */
package analytics.events

import analytics.AnalyticsEvent

internal object OnboardingPaymentMethodsNativeSelectedEvent : AnalyticsEvent(
    name = "onboarding_payment_methods_native_selected",
    category = "onboarding_payment_methods",
)
