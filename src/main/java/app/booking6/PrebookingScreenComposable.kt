/*
 * Composable lambda object that captures the screen's state and payment callback, then renders
 * BookingSummary with them when Compose invokes it with a composer.
 */
package app.booking6

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.deliveryorder.model.AddressInputFieldModel
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.DeliveryOrderModel
import app.offers.OfferCellModel
import app.summary.SummaryModel
import payment.PaymentMethod

internal class PrebookingScreenComposable(
    private val modifier: Modifier,
    private val selectedItem: PaymentMethod,
    private val selected: DeliveryOrderModel,
    private val pickup: CouponInputModel,
    private val onSelected: List<AddressInputFieldModel>,
    private val onSelectedItem: SummaryModel,
    private val onPickup: OfferCellModel,
    private val selectedIndex: String,
    private val onPaymentOptionClicked: (PaymentMethod) -> Unit,
    private val showAnimation: Int,
    private val onPickupTypeChanged: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Arguments pass in constructor order, except that the composer and showAnimation come
        // after onPaymentOptionClicked and onPickupTypeChanged comes last. showAnimation is ORed
        // with 1 to set its lowest bit before a10.c_2.A0 is applied, so 4 becomes 5 while 5 stays
        // 5.
        BookingSummary(
            modifier,
            selectedItem,
            selected,
            pickup,
            onSelected,
            onSelectedItem,
            onPickup,
            selectedIndex,
            onPaymentOptionClicked,
            composer,
            a10.c_2.A0(showAnimation or 1),
            onPickupTypeChanged
        )
    }
}
