/*
 * Fetches payment info and then fleets, in order, and launches the booking-notes fetch on IO
 * without awaiting it.
 */
package offer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun OfferViewModelImpl.fetchPrimaryData() {
    fetchPaymentInfo()
    fetchFleets(isRetrying = false)
    viewModelScope.launch(Dispatchers.IO) {
        fetchBookingNotes()
    }
    // Promo validation runs only when no offer is selected or its a is null.
    if (selectedOffer?.a == null) {
        validatePromoCode()
    }
}
