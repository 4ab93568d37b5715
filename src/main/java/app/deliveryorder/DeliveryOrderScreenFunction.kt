/*
 * Holds the seven screen arguments and the caller's changed flags, so that a Compose restart can
 * call DeliveryOrderScreen again with exactly the values of the first call.
 */
package app.deliveryorder

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.payments.methods.PaymentMethodItem

/* Re-runs DeliveryOrderScreen with the captured arguments when the composition restarts. */
class DeliveryOrderScreenFunction(
    private val pickupState: CouponInputModel,
    private val dropoffState: CouponInputModel,
    private val timeState: CouponInputModel,
    private val dateState: CouponInputModel,
    private val offerState: PaymentMethodItem,
    private val addressState: DeliveryScheduleModel,
    private val orderState: ButtonState,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {


    /**
     * The changed argument given here is not passed on. The stored changedFlags, with its lowest
     * bit set by or 1, go through updateChangedFlags and are handed to the screen along with the
     * composer.
     */
    override operator fun invoke(composer: Composer, changed: Int) {
        DeliveryOrderScreen(
            pickupState,
            dropoffState,
            timeState,
            dateState,
            offerState,
            addressState,
            orderState,
            composer, updateChangedFlags(changedFlags or 1)
        )
    }
}
