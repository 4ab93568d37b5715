/*
 * Shows a payment message as a dialog card. It places PaymentMessageContent inside a Surface
 * clipped to 20dp rounded corners and sized to its content, and passes every parameter through
 * unchanged, with no loading state.
 */
package app.prebook.ui

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun showMessageDialog(
    title: String,
    message: String,
    onCancelBookingClick: () -> Unit,
    onSelectPaymentMethodClick: () -> Unit
) {
    Surface(
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .wrapContentSize()
    ) {
        // Named arguments keep the two callbacks matched even though this function declares cancel
        // before select-payment.
        PaymentMessageContent(
            title = title,
            message = message,
            onSelectPaymentMethodClick = onSelectPaymentMethodClick,
            onCancelBookingClick = onCancelBookingClick
        )
    }
}
