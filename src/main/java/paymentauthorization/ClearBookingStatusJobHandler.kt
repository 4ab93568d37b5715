/*
 * Callback that ignores its optional throwable and clears the view model's bookingStatusJob.
 */
package paymentauthorization

internal class ClearBookingStatusJobHandler(private val viewModel: PaymentAuthorizationViewModel) : ((Throwable?) -> Unit) {
    override fun invoke(e: Throwable?) {
        viewModel.bookingStatusJob = null
    }

}
