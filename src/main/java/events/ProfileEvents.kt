/*
 * Seven singleton analytics events, all with screen name "profile": the screen being viewed, and
 * for logout and for account deletion, the tap and its completed or failed outcome.
 */
package events

import analytics.AnalyticsEvent

/** The profile screen's analytics events. */
object ProfileRefreshEvent : AnalyticsEvent(name = "profile_viewed", screenName = "profile")
object LogoutButtonClickEvent : AnalyticsEvent(name = "logout_selected", screenName = "profile")
object LogoutCompletedEvent : AnalyticsEvent(name = "logout_completed", screenName = "profile")
object LogoutFailedEvent : AnalyticsEvent(name = "logout_failed", screenName = "profile")
object DeleteAccountButtonClickEvent : AnalyticsEvent(name = "delete_account_selected", screenName = "profile")
object AccountDeletedEvent : AnalyticsEvent(name = "account_deleted", screenName = "profile")
object AccountDeleteFailedEvent : AnalyticsEvent(name = "account_delete_failed", screenName = "profile")
