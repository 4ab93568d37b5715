package events

import analytics.AnalyticsEvent

/** The address search's events. */
sealed class AddressEvent(name: String) : AnalyticsEvent(name, screenName = "address_search") {
    /** A field of the search took the focus. */
    object FINISHER : AddressEvent("address_field_focused")

    /** A recent address was chosen. */
    object RECENT : AddressEvent("address_recent_selected")
}
