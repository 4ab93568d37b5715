/*
 * Four singleton analytics events, all tagged with screen "about": the screen being shown, and
 * taps on its privacy policy, terms and feedback entries.
 */
package events

import analytics.AnalyticsEvent

/** The about screen's analytics events. */
object AboutScreenViewedEvent : AnalyticsEvent(name = "about_viewed", screenName = "about")
object PrivacyPolicyClickEvent : AnalyticsEvent(name = "privacy_policy_selected", screenName = "about")
object TermsClickEvent : AnalyticsEvent(name = "terms_selected", screenName = "about")
object FeedbackClickEvent : AnalyticsEvent(name = "feedback_selected", screenName = "about")
