/*
 * Three analytics events of the add_card screen: details viewed, card added, and adding failed.
 */
package cardevents

import analytics.AnalyticsEvent

object CardDetailsViewedEvent : AnalyticsEvent("card_details_viewed", screenName = "add_card")
object CardAddSuccessEvent : AnalyticsEvent("card_add_success", screenName = "add_card")
object CardAddFailedEvent : AnalyticsEvent("card_add_failed", screenName = "add_card")
