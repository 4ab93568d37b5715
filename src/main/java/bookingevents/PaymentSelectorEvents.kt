/*
 * Two analytics events that share the payment_selector screen name and differ only in their event
 * names.
 */
package bookingevents

import analytics.AnalyticsEvent

/** The offer's payment sheet's analytics events. */
object CardsClickedEvent : AnalyticsEvent(name = "payment_selector_refreshed", screenName = "payment_selector")
object BankClickedEvent : AnalyticsEvent(name = "payment_selector_method_selected", screenName = "payment_selector")
