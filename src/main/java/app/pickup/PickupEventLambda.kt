/*
 * Casts each value to a nullable BookingBanner and posts it to eventBannerLiveData; a value of
 * another type throws ClassCastException.
 */
package app.pickup

import app.deliveryorder.model.BookingBanner
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment

class PickupEventLambda(val f: PickupAddressFragment) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        f.viewModel.eventBannerLiveData.postValue(p1 as BookingBanner?)
    }
}
