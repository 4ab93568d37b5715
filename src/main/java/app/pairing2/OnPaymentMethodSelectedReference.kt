/*
 * Clears the selected payment method, then tells the view model that pairing is done.
 */
package app.pairing2

internal class OnPaymentMethodSelectedReference(private val viewModel: PairingFinalizationViewModelImpl) : () -> Unit {
    override operator fun invoke() {
        viewModel.selectedPaymentMethod = null
        viewModel.onPairingDone()
    }
}
