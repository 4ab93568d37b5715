/*
 * Suspending step that only delegates to the view model's confirmBooking.
 */
package paymentauthorization

internal suspend fun PaymentAuthorizationViewModel.handleBookingStatusStep2() {
    confirmBooking()
}
