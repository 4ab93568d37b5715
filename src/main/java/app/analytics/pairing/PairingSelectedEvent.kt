package app.analytics.pairing

import analytics.AnalyticsEvent

/** A driver's booking chosen among those the reference found. */
object PairingSelectedEvent : AnalyticsEvent("pair_pay_booking_selected", "pair_pay_search")
