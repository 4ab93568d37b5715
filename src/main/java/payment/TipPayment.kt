package payment

import tip.BookingTip

/** A tip to pay for a booking with [paymentMethod], whose id is the payment's details. */
data class TipPaymentRequest(val bookingId: String, val tip: BookingTip, val paymentMethod: PaymentMethod) {
    val paymentDetails: String? get() = paymentMethod.id
}

/** What the server captured of a tip payment. */
data class TipPaymentResult(val capturedTip: CapturedTipInfo?)

data class CapturedTipInfo(val amount: Double?, val currency: String?)
