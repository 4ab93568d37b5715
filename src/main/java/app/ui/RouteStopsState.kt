/*
 * Reads three state holders during composition, so a change to any of them recomposes the whole
 * column. No field keeps its own text: each hands edits and focus changes back through callbacks
 * on its model, tagged with the model's field type.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import app.deliveryorder.model.AddressInputFieldModel

/** The route's address fields in their order: the pickup, the stops, then the destination; typing in one asks for its suggestions. */
@Composable
fun RouteStopsState(
    pickupState: State<AddressInputFieldModel>,
    viaState: State<List<AddressInputFieldModel>>,
    destinationState: State<AddressInputFieldModel>
) {
    Column(Modifier.fillMaxWidth()) {
        (listOf(pickupState.value) + viaState.value + destinationState.value).forEach { row ->
            val field = row.inputFieldModel
            // The text comes only from the model, so typed characters appear only once the
            // callback leads to a model with the new text; with two stops there are four fields.
            TextField(
                value = field.text.orEmpty(),
                onValueChange = { field.queryChanges?.invoke(it, field.fieldType) },
                modifier = Modifier.fillMaxWidth().onFocusChanged { field.isFocusChanges?.invoke(it.isFocused, field.fieldType) },
                label = { Text(field.hintText.orEmpty()) }
            )
        }
    }
}
