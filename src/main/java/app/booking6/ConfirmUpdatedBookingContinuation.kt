/*
 * Suspend invocable that confirms the owner's updated booking, passing null.
 */
package app.booking6

internal class ConfirmUpdatedBookingContinuation(
    private val owner: PrebookingPaymentAuthorizationViewModel
) {
    suspend operator fun invoke() {
        owner.confirmUpdatedBooking(null)
    }
}
