/*
 * Suspending step that only delegates to the view model's awaitBookingStatus.
 */
package paymentauthorization

internal suspend fun PaymentAuthorizationViewModel.handleBookingStatusStep4() {
    awaitBookingStatus()

}
