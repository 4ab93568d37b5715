/*
 * Suspending callable that runs the offer view model's onSuspendAction when invoked.
 */
package offer

class BookingConfirmedCoroutine(private val d: OfferViewModelImpl) {
    suspend operator fun invoke() {
        d.onSuspendAction()
    }
}
