/*
 * Fixed analytics events, one singleton per user action, each sending its name with the screen it
 * happens on. The list's events share one screen name, and the delete events share another.
 */
package paymentevents

import analytics.AnalyticsEvent

/** The manage-payment-methods list's analytics events. */
object LoadStartedEvent : AnalyticsEvent(name = "payment_methods_load_started", screenName = "payment_methods")
object RefreshEvent : AnalyticsEvent(name = "payment_methods_refreshed", screenName = "payment_methods")
object CardsSelectedEvent : AnalyticsEvent(name = "payment_methods_cards_selected", screenName = "payment_methods")
/**
 * The name sent is payment_methods_method_selected, so this event is found under that string and
 * not under the object's name.
 */
object BankSelectedEvent : AnalyticsEvent(name = "payment_methods_method_selected", screenName = "payment_methods")
object DeleteCardClickedEvent : AnalyticsEvent(name = "payment_method_delete_clicked", screenName = "card_actions")
object DeleteCardConfirmedEvent : AnalyticsEvent(name = "payment_method_delete_confirmed", screenName = "card_actions")
