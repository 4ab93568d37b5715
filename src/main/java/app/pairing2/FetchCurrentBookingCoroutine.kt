/*
 * Suspending wrapper that only calls the view model's onRetryPayment.
 */
package app.pairing2

internal suspend fun fetchCurrentBookingCoroutine(viewModel: PairingFinalizationViewModel) {
    viewModel.onRetryPayment()
}
