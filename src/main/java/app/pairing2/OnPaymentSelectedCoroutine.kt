/*
 * Calls the view model's fetchPaymentInfo and does nothing else.
 */
package app.pairing2

internal class OnPaymentSelectedCoroutine(private val viewModel: PairingFinalizationViewModelImpl) {
    suspend operator fun invoke() {
        viewModel.fetchPaymentInfo()
    }
}
