package analytics

/** The fares of the offers shown have all been fetched. */
object FaresLoadedEvent : AnalyticsEvent(name = "fares_loaded", category = "offer")

/** The user answered the dialog that no fleet serves the trip. */
object NoFleetsDialogActionEvent : AnalyticsEvent(name = "no_fleets_dialog_action", category = "offer")

/** The offer screen was shown again and refreshed. */
object OfferScreenRefreshedEvent : AnalyticsEvent(name = "offer_screen_refreshed", category = "offer")

/** The banner that a partner fleet serves the trip was shown. */
object PartnerFleetMessageShownEvent : AnalyticsEvent(name = "partner_fleet_message_shown", category = "offer")

/** The banner of a surcharge on the fare was shown. */
object SurgePricingShownEvent : AnalyticsEvent(name = "surge_pricing_shown", category = "offer")
