/*
 * Suspending step that only delegates to the view model's confirmPayment.
 */
package paymentauthorization

internal suspend fun PaymentAuthorizationViewModel.handleBookingStatusStep1() {
    confirmPayment()
}
