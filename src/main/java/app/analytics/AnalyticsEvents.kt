/*
 * Both menu events come from one private subclass, so their screen name is always menu.
 */
package app.analytics

import analytics.AnalyticsEvent

/** The menu's analytics events. */
object AnalyticsEvents {
    val GO_TO_MENU: AnalyticsEvent = MenuEvent("menu_opened")
    val CALL_MENU: AnalyticsEvent = MenuEvent("menu_call_support_selected")

    private class MenuEvent(name: String) : AnalyticsEvent(name, screenName = "menu")
}
