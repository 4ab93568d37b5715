/*
 * Removes the via row bound to one field type, republishes the rows, rebuilds the request's
 * addresses, and then clears the active field before updating the toolbar buttons.
 */
package addresssearch

import presentation.ViaAddressFieldType

internal class RemoveAddressAction(
    private val viewModel: AddressViewModel,
    private val fieldType: ViaAddressFieldType,
) : () -> Unit {

    override fun invoke() {
        val addressInputFieldModels = viewModel.suggestionRows
        if (addressInputFieldModels.value.isNotEmpty()) {
            // Removes the entry of this field.
            val entryIndex = viewModel.entries.indexOfFirst { it.first.inputFieldModel.fieldType == fieldType }
            viewModel.entries.removeAt(entryIndex)
            // Applies necessary updates.
            addressInputFieldModels.value = viewModel.entries.map { it.first }
            // Entries whose second value is null are dropped, so blank rows never reach the
            // request.
            viewModel.currentRequest.addresses = viewModel.entries.mapNotNull { entry -> entry.second }
        }
        viewModel.activeField = null
        viewModel.advanceActiveField(null)
        viewModel.updateToolbarButtons()
    }
}
