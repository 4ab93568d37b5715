package app.analytics.prebooking

import analytics.AnalyticsEvent

/** The edit of a prebooking's address searches' analytics events. */
object PrebookingPickupEvent : AnalyticsEvent(name = "prebooking_pickup_address_selected", screenName = "prebooking_details")
object PrebookingDestinationEvent : AnalyticsEvent(name = "prebooking_destination_address_selected", screenName = "prebooking_details")
