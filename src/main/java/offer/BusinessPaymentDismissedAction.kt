package offer

// Reference to onBusinessPaymentSelectedConfirmationDialogDismissed: clears the business-account flag.
internal class BusinessPaymentDismissedAction(private val receiver: OfferViewModelImpl) :
    () -> Unit {
    override fun invoke() {
        // Same effect as BusinessPaymentDismissedRef, so either one can serve as the dismiss
        // callback.
        receiver.isBookingWithAccount = false
    }
}
