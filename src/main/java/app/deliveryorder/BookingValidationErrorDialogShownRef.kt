/*
 * Callable that, when invoked, sends a dialog-shown tracking event for this view model through its
 * navigator.
 */
package app.deliveryorder

import com.belronex.passengerapp.presentation.base.trackAsync
import state.DialogShownState

internal class BookingValidationErrorDialogShownRef(private val receiver: DeliveryOrderViewModelImpl) :
    () -> Unit {
    override fun invoke() {
        trackAsync(receiver, receiver.navigator, DialogShownState)
    }
}
