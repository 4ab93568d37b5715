/*
 * Suspend callable that runs the view model's onCancelled callback, if set.
 */
package paymentauthorization

internal class OnPreAuthErrorDismissedAction(
    private val viewModel: PaymentAuthorizationViewModel
) {
    suspend operator fun invoke() {
        viewModel.onCancelled?.invoke()
    }
}
