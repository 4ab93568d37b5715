package app.analytics.events

import analytics.AnalyticsEvent

/** The promotion codes screen was opened. */
object NavigateToPromoCodesAnalytics : AnalyticsEvent(name = "navigate_to_promo_codes", category = "promo_codes")

/** A code is being redeemed. */
object EmptyStateAnalytics : AnalyticsEvent(name = "promo_code_redeem_started", category = "promo_codes")

/** A code was redeemed. */
object LoadingAnalytics : AnalyticsEvent(name = "promo_code_redeemed", category = "promo_codes")

/** A code could not be redeemed. */
object LoadErrorAnalytics : AnalyticsEvent(name = "promo_code_redeem_failed", category = "promo_codes")
