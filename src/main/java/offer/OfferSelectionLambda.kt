/*
 * Handles picking a fleet by id: it tracks the change, cancels pending jobs, rebuilds the fleet
 * list and resets which offer is selected.
 */
package offer

import app.analytics.events.FleetChangeEvents
import com.belronex.passengerapp.presentation.base.trackAsync

class OfferSelectionLambda(private val c: OfferViewModelImpl) : (String) -> Unit {
    override fun invoke(id: String) {
        val j0 = c.fleetItems
        val fleet = j0.value?.firstOrNull { it.id == id }
        // An unknown id or the already selected fleet does nothing.
        if (fleet != null && !fleet.isSelected) {
            c.trackAsync(c.analyticsTracker, FleetChangeEvents.fleetChangeEvent)
            // Pending jobs are cancelled before the fleet list is replaced.
            c.pendingJobs.forEach { it.cancel() }
            j0.postValue(c.buildFleetItems(id))
            c.updateSelectedFleet(id)
            // Offer states are rebuilt and the old selection and preferred id are cleared before a
            // default offer is chosen and states refreshed; this is skipped when no fleet ends up
            // selected.
            if (c.selectedFleet != null) {
                c.buildOfferStates()
                c.selectedOfferDetails = null
                c.selectedOffer = null
                c.preferredOfferId = null
                c.selectDefaultOffer()
                c.refreshOfferStates()
            }
        }
    }
}
