/*
 * Callback that takes a business-payment flag, updates booking eligibility with it and then sends
 * the booking request.
 */
package offer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BusinessPaymentAdapter(private val receiver: OfferViewModelImpl) : (Boolean) -> Unit {
    override fun invoke(booleanValue: Boolean) {
        // The work runs on the IO dispatcher inside viewModelScope, so it is cancelled when the
        // view model is cleared.
        receiver.viewModelScope.launch(Dispatchers.IO) {
            // Eligibility is updated before the request is sent, in order, within one coroutine.
            receiver.bookingEligibility.observe(booleanValue)
            receiver.sendBookingRequest()
        }
    }
}
