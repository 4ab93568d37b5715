package app.analytics

import analytics.AnalyticsEvent

/** The pairing code screen's buttons: resend the code, pair with the code. */
object PairPayResendCodeEvent : AnalyticsEvent(name = "pair_pay_code_resend_selected", screenName = "pair_pay_code")
object PairPayValidateCodeEvent : AnalyticsEvent(name = "pair_pay_code_submit_selected", screenName = "pair_pay_code")
