package offer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.DriverState
import app.deliveryorder.model.OfferItem
import app.offers.FleetModel
import app.offers.OfferCellModel
import app.payments.methods.PaymentMethodItem
import com.belronex.passengerapp.presentation.base.VisibilityProvider

/**
 * Screen state for the offer view; every stream is nullable so observers must handle a null value
 * as an empty or cleared state.
 */
interface OfferViewModel : VisibilityProvider {
    val bookingLiveData: MutableLiveData<PaymentMethodItem?>
    val priceLiveData: MutableLiveData<ButtonState?>
    val driverLiveData: MutableLiveData<DriverState?>
    val paymentLiveData: MutableLiveData<OfferCellModel?>
    val notesLiveData: MutableLiveData<List<FleetModel?>?>
    val bookingNotesLiveData: LiveData<List<OfferItem?>?>
}
