/*
 * Singleton analytics event named enter_name_viewed, grouped under the enter_name category.
 */
package analytics.events

import analytics.AnalyticsEvent

internal object EnterNameViewedEvent : AnalyticsEvent(
    name = "enter_name_viewed",
    category = "enter_name",
)
