/*
 * Each object is a fixed analytics event of the e-mail screen, all sharing the screen name "email"
 * and told apart by their event names.
 */
package analyticsevents

import analytics.AnalyticsEvent

/** The e-mail screen's analytics events. */
object EmailResendEvent : AnalyticsEvent(name = "email_viewed", screenName = "email")
/**
 * These two name which verification state the screen showed.
 */
object VerifiedEvent : AnalyticsEvent(name = "email_verified_shown", screenName = "email")
object NotVerifiedEvent : AnalyticsEvent(name = "email_not_verified_shown", screenName = "email")
object ResendVerificationEmailEvent : AnalyticsEvent(name = "verification_email_resend_selected", screenName = "email")
/**
 * These three name the start of a save and its two outcomes.
 */
object EmailSaveStarted : AnalyticsEvent(name = "email_save_selected", screenName = "email")
object EmailSaveSucceeded : AnalyticsEvent(name = "email_saved", screenName = "email")
object EmailSaveFailed : AnalyticsEvent(name = "email_save_failed", screenName = "email")
