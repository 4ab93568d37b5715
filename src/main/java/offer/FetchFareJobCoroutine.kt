/*
 * Fetches the fare for one offer request. On success it stores the fare in that request's offer
 * state, then rebuilds the offer items and tracks FareFetchedEvent.
 */
package offer

import analytics.FareFetchedEvent
import app.booking.request.ZenvaVelRequest
import com.belronex.passengerapp.presentation.base.trackAsync
import result.DataResult

private suspend fun fetchFareJob(
        viewModel: OfferViewModelImpl,
        offerRequest: ZenvaVelRequest
) {
    val result = viewModel.tripRepository.fetchFare(offerRequest)
    when {
        result is DataResult.Success -> {
            // A request with no entry in offerStates stores nothing, but the items are still
            // rebuilt and tracked.
            val offerState = viewModel.offerStates[offerRequest]
            offerState?.apply { domainFare = result.data }
            viewModel.buildOfferItems()
            viewModel.trackAsync(viewModel.analytics, FareFetchedEvent)
        }
        result is DataResult.Error -> {
        }
    }
}
