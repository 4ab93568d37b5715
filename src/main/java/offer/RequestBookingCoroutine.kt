/*
 * Suspending callable that returns whatever the view model's requestBooking produces.
 */
package offer

class RequestBookingCoroutine(private val q: OfferViewModelImpl) {
    suspend operator fun invoke(): Any? {
        return q.requestBooking()
    }
}
