/*
 * Applies an offer choice to OfferViewModel2. It stores the offer's id as the preferred id and
 * clears the old selection. For a non-null id, it selects the matching offer from the selected
 * fleet and starts an ETA refresh with OfferErrorHandler attached. It calls onFleetsLoaded last in
 * every case.
 */
package app.di2

import androidx.lifecycle.viewModelScope
import com.belronex.core.domain.model.booking.DomainOffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import offer.OfferErrorHandler
import offer.OfferViewModel2
import offer.UpdateEtaCoroutine

class OfferSelectedRef(private val target: OfferViewModel2) : (DomainOffer) -> Unit {
    override fun invoke(p: DomainOffer) {
        val offerId = p.offerId
        target.preferredOfferId = offerId
        // The selection is cleared first, so a null id, or an id missing from the fleet, leaves no
        // stale selected offer.
        target.selectedOffer = null

        offerId?.let { id ->
            target.selectedOfferId = id
            // Pick the matching offer from the current fleet, then refresh it in the background.
            target.selectedOffer = target.selectedFleet?.offers?.firstOrNull { it.offerId == id }
            target.viewModelScope.launch(
                Dispatchers.IO,
                block = UpdateEtaCoroutine(target)
            ).invokeOnCompletion(OfferErrorHandler(target))
        }
        target.onFleetsLoaded()
    }
}
