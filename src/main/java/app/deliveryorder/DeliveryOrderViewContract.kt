package app.deliveryorder

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ToolbarModel
import app.payments.methods.PaymentMethodItem
import com.belronex.passengerapp.presentation.base.VisibilityProvider
import q0.l1_2

/**
 * The screen reads form and date state as LiveData and edits the two address fields through
 * MutableState.
 */
interface DeliveryOrderViewContract : VisibilityProvider {
    val createAction: l1_2
    val dateState: LiveData<ToolbarModel>
    /**
     * Holds null when no delivery address state has been set.
     */
    val deliveryAddressState: LiveData<DeliveryAddressState?>
    val dismissAction: l1_2
    val dropoffFieldState: MutableState<CouponInputModel>
    val formState: LiveData<PaymentMethodItem>
    val orderState: LiveData<ButtonState>
    val pickupFieldState: MutableState<CouponInputModel>
}
