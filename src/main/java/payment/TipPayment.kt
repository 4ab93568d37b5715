package payment

import com.belronex.core.data.model.MonetaryAmount

/** A tip to pay for a booking with the payment method of [paymentDetails]. */
data class TipPaymentRequest(val bookingId: String, val tip: MonetaryAmount, val paymentDetails: String?)

/** What the server captured of a tip payment. */
data class TipPaymentResult(val capturedTip: CapturedTipInfo?)

data class CapturedTipInfo(val amount: Double?, val currency: String?)
