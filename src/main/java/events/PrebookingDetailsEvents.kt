/*
 * Singleton analytics events for editing a prebooking, each with a fixed event name and screen
 * name and no data of its own. The prebooking_details group covers the edit itself: changing the
 * date, choosing pickup, via, destination, flight and vehicle, and then confirming or discarding.
 * The date-time picker and the flight tracker report under their own screen names.
 */
package events

import analytics.AnalyticsEvent

/** The edit of a prebooking's analytics events. */
object PrebookingDetailsBookingChangedEvent : AnalyticsEvent(name = "prebooking_details_date_selected", screenName = "prebooking_details")
object PrebookingDetailsAddViaEvent : AnalyticsEvent(name = "prebooking_details_add_via_selected", screenName = "prebooking_details")
object PrebookingDetailsSelectPickupEvent : AnalyticsEvent(name = "prebooking_details_pickup_selected", screenName = "prebooking_details")
object PrebookingDetailsSelectDestinationEvent : AnalyticsEvent(name = "prebooking_details_destination_selected", screenName = "prebooking_details")
object PrebookingDetailsAddFlightEvent : AnalyticsEvent(name = "prebooking_details_add_flight_selected", screenName = "prebooking_details")
object PrebookingDetailsVehicleSelectedEvent : AnalyticsEvent(name = "prebooking_details_vehicle_selected", screenName = "prebooking_details")
object PrebookingDetailsConfirmEvent : AnalyticsEvent(name = "prebooking_details_confirmed", screenName = "prebooking_details")
object PrebookingDetailsDiscardEvent : AnalyticsEvent(name = "prebooking_details_discarded", screenName = "prebooking_details")

/** The prebooking edit's date and time sheet is shown. */
object PreBookDateTimePickerResumedEvent : AnalyticsEvent(name = "prebook_date_time_picker_resumed", screenName = "prebook_date_time_picker")

/** The prebooking edit's flight tracker is cancelled, or tried again. */
object HistoryPrebookingCancelEvent : AnalyticsEvent(name = "history_prebooking_flight_cancelled", screenName = "history_prebooking_flight")
/**
 * The retry event shares the flight tracker's screen name with the cancel event above, so both
 * count under history_prebooking_flight.
 */
object HistoryPrebookingRetryEvent : AnalyticsEvent(name = "history_prebooking_flight_retried", screenName = "history_prebooking_flight")
