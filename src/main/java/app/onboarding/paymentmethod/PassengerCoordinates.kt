package app.onboarding.paymentmethod

import app.common.isWalletPayment
import payment.PaymentMethod2

/** Whether the payment step is shown: when the passenger has a saved card or wallet to choose for their rides. */
class PassengerCoordinates {
    fun shouldShow(paymentMethods: List<PaymentMethod2>): Boolean =
        paymentMethods.any { it.canUseForBooking && it.isWalletPayment }
}
