/*
 * Updates the address state, then fetches and saves an offer in a new coroutine and reacts to the
 * kind of result. A Success reloads the form. NoCoverage and Unavailable each post a one-shot
 * Event on unitEvent.
 */
package app.deliveryorder

import androidx.lifecycle.viewModelScope
import app.dialog2.DeliveryUnavailableEvent
import app.dialog2.NoCoverageNativeError
import com.belronex.passengerapp.presentation.base.trackAsync
import kotlinx.coroutines.launch
import offers.FetchOfferResult
import tracking.FetchOfferAnalytics
import util.CoroutineUtils
import app.network.Event

class OnDeliveryAddressSetContinuation(private val viewModelImpl: DeliveryOrderViewModelImpl) {

    suspend fun invoke() {
        viewModelImpl.updateAddress()
        // The offer is only fetched when both addresses are set
        CoroutineUtils.safeLet(viewModelImpl.pickupAddress, viewModelImpl.destinationAddress) { _, _ ->
            viewModelImpl.updateVisibility(2)
            // The fetch runs in viewModelScope, so invoke returns without waiting for it;
            // updateVisibility(2) has already run by then.
            viewModelImpl.viewModelScope.launch(gx.p0_2.b) {
                val fetchOrder = viewModelImpl.bookingRepository.fetchAndSaveOffer()
                if (fetchOrder is FetchOfferResult.Success) {
                    // The form is reloaded with the flag true, and visibility is set back to 0
                    // afterwards.
                    viewModelImpl.loadForm(true)
                    viewModelImpl.updateVisibility(0)
                } else if (fetchOrder is FetchOfferResult.NoCoverage) {
                    // The event carries TrackFetchOfferError, so the analytics are sent only when
                    // that event invokes it.
                    viewModelImpl.unitEvent.postValue(Event(NoCoverageNativeError(TrackFetchOfferError(viewModelImpl))))
                } else if (fetchOrder is FetchOfferResult.Unavailable) {
                    // onErrorDismissed is passed for both of the event's callbacks.
                    viewModelImpl.unitEvent.postValue(Event(DeliveryUnavailableEvent(viewModelImpl::onErrorDismissed, viewModelImpl::onErrorDismissed)))
                }
            }
        }
    }

    /**
     * Callback that sends FetchOfferAnalytics through the view model's navigator when invoked.
     */
    class TrackFetchOfferError(private val viewModelImpl: DeliveryOrderViewModelImpl) : () -> Unit {
        override fun invoke() {
            viewModelImpl.trackAsync(viewModelImpl.navigator, FetchOfferAnalytics)
        }
    }
}
