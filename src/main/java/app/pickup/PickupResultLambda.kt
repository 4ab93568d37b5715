/*
 * Unwraps an Event and calls onPickupResult only when getContentIfNotHandled returns a non-null
 * holder; nothing else uses the holder.
 */
package app.pickup

import app.network.Event
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment

class PickupResultLambda(val f: PickupAddressFragment) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val value = (p1 as Event<*>)
        val holder = value.getContentIfNotHandled() as DefaultPickupHolderAlt?
        if (holder != null) {
            f.viewModel.onPickupResult()
        }
    }
}
