/*
 * Suspend callable that runs the view model's onFailed callback, if set.
 */
package paymentauthorization

internal class OnErrorDismissedAction(
    private val viewModel: PaymentAuthorizationViewModel
) {
    suspend operator fun invoke() {
        viewModel.onFailed?.invoke()
    }
}
