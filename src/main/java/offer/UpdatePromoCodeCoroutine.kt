/*
 * Suspending callable that returns the result of updatePromoCodeConfig on the offer view model.
 */
package offer

class UpdatePromoCodeCoroutine(private val q: OfferViewModelImpl) {
    suspend operator fun invoke(): Any? {
        return q.updatePromoCodeConfig()
    }
}
