package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.deliveryorder.model.ButtonState
import app.theme.AppDimens
import app.theme.AppTheme
import payment.PaymentPickerState

/** A prebooking's details: its date, pickup, destination and fare, one line each where known. */
@Composable
fun PaymentDetails(modifier: Modifier, state: PaymentPickerState) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall)) {
        listOfNotNull(state.date, state.pickup, state.destination, state.fare).filter { it.isNotEmpty() }.forEach {
            Text(it, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
        }
    }
}

/** Two buttons side by side sharing the width: [left] outlined, [right] filled; a button without text is not shown. */
@Composable
fun DualButtonRow(modifier: Modifier, left: ButtonState, right: ButtonState) {
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall)) {
        if (left.text.isNotEmpty()) {
            OutlinedButton(onClick = left.onClick, enabled = left.enabled, modifier = Modifier.weight(1f)) { Text(left.text) }
        }
        if (right.text.isNotEmpty()) {
            Button(onClick = right.onClick, enabled = right.enabled, modifier = Modifier.weight(1f)) { Text(right.text) }
        }
    }
}
