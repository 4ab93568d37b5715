/*
 * Singleton analytics event named onboarding_terms_conditions_viewed, under the
 * onboarding_terms_conditions category.
 */
package analytics.events

import analytics.AnalyticsEvent

internal object OnboardingTermsConditionsViewedEvent : AnalyticsEvent(
    name = "onboarding_terms_conditions_viewed",
    category = "onboarding_terms_conditions",
)
