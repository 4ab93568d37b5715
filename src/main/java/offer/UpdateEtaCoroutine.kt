/*
 * Suspending callable that saves the selected offer's ETA, or null when no offer is selected.
 */
package offer

class UpdateEtaCoroutine(private val d: OfferViewModelImpl) {
    suspend operator fun invoke() {
        d.saveCurrentBookingEtaUseCase.save(d.selectedOffer?.eta)
    }
}
