/*
 * Invoked as a click handler, this swaps in a toolbar OK action that is enabled only while
 * isSelectionComplete is true and that runs LaunchToolbarAction when clicked, refreshes the rows,
 * then may append a blank via row.
 */
package addresssearch

import app.ui.components.ActionableTextModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import java.util.UUID
import resources.StringResources

class AddViaReference(private val receiver: AddressViewModel) : () -> Unit {
    override fun invoke() {
        receiver.toolbar.value = receiver.toolbar.value?.copy(
            toolbarAction = ActionableTextModel(
                text = StringResources.getString(receiver, R.string.generic_menu_ok),
                enabled = receiver.isSelectionComplete(),
                onClick = LaunchToolbarAction(receiver)
            )
        )
        receiver.refreshRows()
        // Adds an empty via row while fewer than three rows are shown.
        val addressInputFieldModels = receiver.suggestionRows
        if (addressInputFieldModels.value.size < 3) {
            // The new row gets a random UUID id and a null partner, so the mapNotNull over entries
            // in RemoveAddressAction leaves it out of the request addresses.
            receiver.entries.add(
                Pair(
                    receiver.buildAddressRow(
                        id = UUID.randomUUID().toString(),
                        description = ""
                    ),
                    null
                )
            )
            addressInputFieldModels.value = receiver.entries.map { it.first }
        }
    }
}
