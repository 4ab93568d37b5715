/*
 * Suspend callable that forwards a booking confirmation to the view model.
 */
package paymentauthorization

internal class OnBookingConfirmedContinuation(
    private val viewModel: PaymentAuthorizationViewModel
) {
    suspend operator fun invoke() {
        viewModel.onBookingConfirmed()
    }
}
