package eligibility

import com.belronex.core.data.model.MonetaryAmount

/** What a payment sheet is set up to take: a bank debit (ACSS), a subscription, or a ride's fare. */
enum class EligibilityRequestType { ACSS, SUBSCRIPTION, FARE }

/** A payment sheet's set-up: its kind, the amount of a debit or subscription, and a ride's fare. */
data class PaymentSheetSettings(val type: EligibilityRequestType, val amount: Double?, val fareInfo: MonetaryAmount?)
