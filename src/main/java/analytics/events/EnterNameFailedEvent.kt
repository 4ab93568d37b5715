/*
 * Singleton analytics event named enter_name_failed, grouped under the enter_name category.
 */
package analytics.events

import analytics.AnalyticsEvent

internal object EnterNameFailedEvent : AnalyticsEvent(
    name = "enter_name_failed",
    category = "enter_name",
)
