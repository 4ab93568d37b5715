/*
 * Forwards a booking request error to the view model's onBookingFailed handler.
 */
package app.pairing2

internal class OnBookingRequestErrorCoroutine(private val viewModel: PairingFinalizationViewModelImpl) {
    suspend operator fun invoke() {
        viewModel.onBookingFailed()
    }
}
