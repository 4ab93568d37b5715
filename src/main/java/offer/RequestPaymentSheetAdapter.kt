/*
 * No-argument function that invokes the offer view model's onRetry callback.
 */
package offer

class RequestPaymentSheetAdapter(private val receiver: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        receiver.onRetry.invoke()
    }
}
