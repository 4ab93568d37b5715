/*
 * Suspend callable that asks the view model to confirm the payment.
 */
package paymentauthorization

internal class BookingStatusAction(
    private val viewModel: PaymentAuthorizationViewModel
) {
    suspend operator fun invoke() {
        viewModel.confirmPayment()
    }
}
