/*
 * Singleton analytics event named onboarding_payment_methods_viewed, under the
 * onboarding_payment_methods category.
 */
package analytics.events

import analytics.AnalyticsEvent

internal object OnboardingPaymentMethodsViewedEvent : AnalyticsEvent(
    name = "onboarding_payment_methods_viewed",
    category = "onboarding_payment_methods",
)
