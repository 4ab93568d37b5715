/*
 * Handles a tap on an auto-complete row by its id. It looks the row up in the view model and,
 * depending on its kind, writes the chosen address into the pickup, dropoff or via slot of the
 * current request, then launches follow-up coroutines on Dispatchers.Default. Suggestions without
 * coordinates are resolved by a job kept in coroutineScope so that a later tap can cancel it.
 * Favourites and recents are applied at once, then the suggestions are reset and
 * tryCompleteSelection is called.
 */
package addresssearch

import address.autocomplete.AutoCompleteFavourite
import address.autocomplete.AutoCompleteRecent
import address.autocomplete.AutoCompleteSuggestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import presentation.DefaultAddressFieldType
import presentation.EmptyAddressFieldType
import presentation.ViaAddressFieldType

/**
 * A function called when the user selects an item from the address auto-complete suggestions.
 *
 * @param viewModel The [AddressViewModel] that contains the function that should be called
 * when an auto-complete suggestion is selected.
 */
class ItemSelectedReference(private val viewModel: AddressViewModel) : Function1<String, Unit> {
    override fun invoke(id: String) {
        // Find the item with a matching id, return if none were found.
        val item = viewModel.findSuggestionById(id) ?: return

        // The active field is matched against these shared instances by equality. A field equal to
        // neither of them falls to the via check or the else branch.
        val defaultAddressFieldType = DefaultAddressFieldType.instance
        val emptyAddressFieldType = EmptyAddressFieldType.instance

        when (item) {
            is AutoCompleteSuggestion -> {
                // Any lookup job left from an earlier suggestion tap is stopped before this one is
                // handled, so two lookups never both apply.
                viewModel.coroutineScope?.cancel()
                val address = item.address

                // If the address has coordinates associated with it, then confirm the address
                // without additional setup.
                if (address.coordinates != null) {
                    // Find the listed suggestion that matches the selected suggestion's id.
                    val activeFieldSuggestion = viewModel.suggestions.firstOrNull { it.id == item.id }

                    // The address is applied only when the id is also in the listed suggestions;
                    // otherwise the tap ends here. The empty field sets pickup, the default field
                    // sets dropoff, and any other field goes through replaceSelectedAddress.
                    if (activeFieldSuggestion != null) {
                        when (viewModel.activeField) {
                            emptyAddressFieldType -> viewModel.currentRequest.pickupAddress = address
                            defaultAddressFieldType -> viewModel.currentRequest.dropoffAddress =
                                address
                            else -> viewModel.replaceSelectedAddress(address)
                        }
                        // The request is updated before this launch, so the confirmation coroutine
                        // sees the new address.
                        viewModel.viewModelScope.launch(Dispatchers.Default, block = ConfirmSelectedAddressCoroutine(viewModel))
                    }
                } else {
                    // The job is stored so that the cancel call at the start of the next
                    // suggestion tap can stop this lookup.
                    viewModel.coroutineScope = viewModel.viewModelScope.launch(
                        Dispatchers.Default,
                        block = SuggestionSelectedCoroutine(viewModel, item)
                    )
                }
            }
            is AutoCompleteFavourite -> {
                // Tracking is launched without waiting for it and runs alongside the address
                // update below.
                viewModel.viewModelScope.launch(Dispatchers.Default, block = FavouriteSelectedLambda(item, viewModel))

                // A field that is neither pickup, dropoff nor via does not take the address; it is
                // reset to the empty field type instead.
                when (viewModel.activeField) {
                    emptyAddressFieldType -> viewModel.currentRequest.pickupAddress =
                        item.favourite.address
                    defaultAddressFieldType -> viewModel.currentRequest.dropoffAddress =
                        item.favourite.address
                    is ViaAddressFieldType -> {
                        // If no via entry is active, nothing changes. Otherwise the active entry's
                        // second value is replaced, and addresses is rebuilt from the entries with
                        // a non-null second, in order: seconds [A, null, B] give [A, B].
                        viewModel.findActiveIndex()?.let { activeViaInfoIndex ->
                            val activeInfo = viewModel.entries[activeViaInfoIndex]
                            viewModel.entries[activeViaInfoIndex] =
                                activeInfo.copy(second = item.favourite.address)
                            viewModel.currentRequest.addresses = viewModel.entries.filterNot { it.second == null }.mapNotNull { it.second }
                        }
                    }
                    else -> viewModel.activeField = emptyAddressFieldType
                }
                viewModel.resetSuggestions(null)
                viewModel.tryCompleteSelection()
            }
            is AutoCompleteRecent -> {
                // Recents follow the same slot rules as favourites, but launch
                // SearchRecentCoroutine instead of an analytics event.
                viewModel.viewModelScope.launch(Dispatchers.Default, block = SearchRecentCoroutine(viewModel))

                when (viewModel.activeField) {
                    emptyAddressFieldType -> viewModel.currentRequest.pickupAddress = item.recent.address
                    defaultAddressFieldType -> viewModel.currentRequest.dropoffAddress =
                        item.recent.address
                    is ViaAddressFieldType -> {
                        viewModel.findActiveIndex()?.let { activeViaInfoIndex ->
                            val activeInfo = viewModel.entries[activeViaInfoIndex]
                            viewModel.entries[activeViaInfoIndex] =
                                activeInfo.copy(second = item.recent.address)
                            viewModel.currentRequest.addresses = viewModel.entries.filterNot { it.second == null }.mapNotNull { it.second }
                        }
                    }
                    else -> viewModel.activeField = emptyAddressFieldType
                }
                // As in the favourite branch, the suggestions are cleared before the view model
                // tries to complete the selection.
                viewModel.resetSuggestions(null)
                viewModel.tryCompleteSelection()
            }
        }
    }
}
