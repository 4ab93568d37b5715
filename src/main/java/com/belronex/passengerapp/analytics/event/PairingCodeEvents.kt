package com.belronex.passengerapp.analytics.event

import analytics.AnalyticsEvent

/** The pairing code screen's events: viewed, a code resent or not, a code accepted or refused. */
object PairingCodeValidationViewed : AnalyticsEvent("pair_pay_code_viewed", "pair_pay_code")

object PairingCodeResendCancelled : AnalyticsEvent("pair_pay_code_resent", "pair_pay_code")

object PairingCodeResendFailed : AnalyticsEvent("pair_pay_code_resend_failed", "pair_pay_code")

object PairingCodeValidationSucceeded : AnalyticsEvent("pair_pay_code_validated", "pair_pay_code")

object PairingCodeValidationFailed : AnalyticsEvent("pair_pay_code_refused", "pair_pay_code")
