package app.deliveryorder

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.payments.methods.PaymentMethodItem
import app.theme.AppDimens
import app.ui.InputField
import app.ui.PrimaryButton

/**
 * The delivery order form: the pickup and delivery addresses (a tap changes them), the order's id and the name it is
 * for, the payment method, the schedule where the settings offer it, and the button that sends the delivery.
 */
@Composable
fun DeliveryOrderScreen(
    pickupState: CouponInputModel,
    dropoffState: CouponInputModel,
    timeState: CouponInputModel,
    dateState: CouponInputModel,
    offerState: PaymentMethodItem?,
    addressState: DeliveryScheduleModel?,
    orderState: ButtonState?,
) {
    Column(Modifier.padding(AppDimens.dimen21)) {
        for (address in listOf(pickupState, dropoffState)) {
            Text(address.title.orEmpty())
            Text(
                address.text?.takeIf { it.isNotEmpty() } ?: address.hint.orEmpty(),
                Modifier.fillMaxWidth().clickable(enabled = address.onClick != null) { address.onClick?.invoke() }
            )
        }
        for (input in listOf(timeState, dateState)) {
            Text(input.title.orEmpty())
            InputField(input, Modifier.fillMaxWidth())
        }
        offerState?.cellModel?.let { cell ->
            Text(cell.title.orEmpty(), Modifier.fillMaxWidth().clickable(enabled = cell.onClick != null) { cell.onClick?.invoke() })
            cell.subtitle?.let { Text(it) }
        }
        if (addressState?.isVisible == true) {
            addressState.scheduledDate?.let { Text(it) }
            PrimaryButton(Modifier.fillMaxWidth(), addressState.scheduleButton)
        }
        orderState?.let { PrimaryButton(Modifier.fillMaxWidth(), it) }
    }
}
