package app.deliveryorder

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ToolbarModel
import app.payments.methods.PaymentMethodItem
import com.belronex.passengerapp.presentation.base.VisibilityProvider

/**
 * The screen reads form and date state as LiveData and edits the two address fields through
 * MutableState.
 */
interface DeliveryOrderViewContract : VisibilityProvider {
    val createAction: MutableState<CouponInputModel>
    val dateState: LiveData<ToolbarModel>
    /**
     * The delivery's schedule, once it is loaded.
     */
    val deliveryAddressState: LiveData<DeliveryScheduleModel>
    val dismissAction: MutableState<CouponInputModel>
    val dropoffFieldState: MutableState<CouponInputModel>
    val formState: LiveData<PaymentMethodItem?>
    val orderState: LiveData<ButtonState?>
    val pickupFieldState: MutableState<CouponInputModel>

    /** The form is shown (again): its payment method is fetched when none is chosen. */
    fun refresh()
}
