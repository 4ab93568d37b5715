/*
 * Singleton analytics event named onboarding_terms_conditions_selected, under the
 * onboarding_terms_conditions category.
 */
package analytics.events

import analytics.AnalyticsEvent

internal object OnboardingTermsConditionsSelectedEvent : AnalyticsEvent(
    name = "onboarding_terms_conditions_selected",
    category = "onboarding_terms_conditions",
)
