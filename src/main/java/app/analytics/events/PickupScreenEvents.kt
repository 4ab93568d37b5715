package app.analytics.events

import analytics.AnalyticsEvent

/** The pickup sheet's events: the screen viewed, the banners it shows and the rating banner tapped. */
object PickupScreenViewedEvent : AnalyticsEvent("pickup_viewed", "pickup")

object DeliveryBannerShownEvent : AnalyticsEvent("pickup_delivery_banner_viewed", "pickup")

object DeliveryPartnerBannerShownEvent : AnalyticsEvent("pickup_delivery_partner_banner_viewed", "pickup")

object PairPayBannerShownEvent : AnalyticsEvent("pickup_pair_pay_banner_viewed", "pickup")

object RatingBannerTappedEvent : AnalyticsEvent("pickup_rating_banner_selected", "pickup")
