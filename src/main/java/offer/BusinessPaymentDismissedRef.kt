package offer

// Reference to onBusinessPaymentSelectedConfirmationDialogDismissed: clears the business-account flag.
internal class BusinessPaymentDismissedRef(private val receiver: OfferViewModelImpl) :
    () -> Unit {
    override fun invoke() {
        // Only the flag is reset, and nothing is republished.
        receiver.isBookingWithAccount = false
    }
}
