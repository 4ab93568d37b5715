/*
 * Four singleton analytics events follow one language change: the screen being shown, the save
 * being tapped, and then a saved or a failed outcome. Each is tagged with screen name
 * "communication_language".
 */
package events

import analytics.AnalyticsEvent

/** The communication language screen's analytics events. */
object EnterChangeCommunicationLanguageScreenEvent : AnalyticsEvent(name = "communication_language_viewed", screenName = "communication_language")
object ChangeCommunicationLanguageButtonClickEvent : AnalyticsEvent(name = "communication_language_save_selected", screenName = "communication_language")
object ChangeCommunicationLanguageSuccess : AnalyticsEvent(name = "communication_language_saved", screenName = "communication_language")
object ChangeCommunicationLanguageFailedEvent : AnalyticsEvent(name = "communication_language_save_failed", screenName = "communication_language")
