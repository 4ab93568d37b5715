package offer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.deliveryorder.model.ButtonState
import app.offers.FleetModel
import app.offers.OfferCellModel
import app.payments.methods.PaymentMethodItem
import com.belronex.passengerapp.presentation.base.VisibilityProvider
import components.BannerState
import components.OptionItem

/**
 * Screen state for the offer view; every stream is nullable so observers must handle a null value
 * as an empty or cleared state.
 */
interface OfferViewModel : VisibilityProvider {
    val fleetItems: MutableLiveData<List<FleetModel>?>
    val offerListItem: MutableLiveData<OfferCellModel?>
    val paymentState: MutableLiveData<PaymentMethodItem>
    val dialogState: MutableLiveData<BannerState?>
    val headerState: MutableLiveData<ButtonState?>
    val options: LiveData<List<OptionItem>>

    fun refresh()
}
