package app.booking3

import app.deliveryorder.model.DeliveryOrderState
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity

/**
 * Forwards every received [DeliveryOrderState] into the menu view model's state.
 */
class MenuViewModelPostObserver(
    private val activity: BookingActivity
) : (DeliveryOrderState) -> Unit {

    override fun invoke(state: DeliveryOrderState) {
        // postValue is used so this may run off the main thread; values posted in quick succession
        // may be merged to the last.
        activity.menuViewModel.menuState.postValue(state)
    }
}
