package paymentauthorization

/**
 * The bank asks for a second authorization: the payment details are sent again, as in step 1.
 */
internal suspend fun PaymentAuthorizationViewModel.handleSecondAuthorizationRequired() {
    confirmPayment()
}
