package analytics

/** The delivery order form was shown. */
object DeliveryFormViewed : AnalyticsEvent(name = "delivery_form_viewed", category = "delivery")

/** A delivery for now was booked. */
object DeliveryCreated : AnalyticsEvent(name = "delivery_created", category = "delivery")

/** A delivery for now could not be booked. */
object DeliveryCreationFailed : AnalyticsEvent(name = "delivery_creation_failed", category = "delivery")

/** A scheduled delivery was booked. */
object ScheduledDeliveryCreated : AnalyticsEvent(name = "scheduled_delivery_created", category = "delivery")

/** A scheduled delivery could not be booked. */
object ScheduledDeliveryCreationFailed : AnalyticsEvent(name = "scheduled_delivery_creation_failed", category = "delivery")
