/*
 * Runs the payment cell's click handler, and does nothing if any link is null.
 */
package app.pairing2

class PendingActionLambda(
    private val viewModel: PairingFinalizationViewModelImpl
) : () -> Unit {
    override fun invoke() {
        viewModel.paymentButtonModel?.cellModel?.onClick?.invoke()
    }
}
