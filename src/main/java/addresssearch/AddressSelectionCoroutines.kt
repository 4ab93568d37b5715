package addresssearch

import address.autocomplete.AutoCompleteSuggestion
import events.AddressEvent
import com.belronex.passengerapp.presentation.base.trackSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import presentation.DefaultAddressFieldType
import presentation.EmptyAddressFieldType
import result.DataResult

/** A chosen address is in the request: the list clears and the selection finishes (or the next empty field takes the focus). */
class ConfirmSelectedAddressCoroutine(private val viewModel: AddressViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            viewModel.resetSuggestions(null)
            viewModel.finishSelection()
        }
    }
}

/** A chosen suggestion without a point: its place is looked up, then it goes in the active field. */
class SuggestionSelectedCoroutine(
    private val viewModel: AddressViewModel,
    private val item: AutoCompleteSuggestion,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val address = when (val result = viewModel.locationProvider.lookupAddress(item.id)) {
            is DataResult.Success -> result.data
            else -> return viewModel.updateVisibility(1)
        }
        when (viewModel.activeField) {
            EmptyAddressFieldType -> viewModel.currentRequest.pickupAddress = address
            DefaultAddressFieldType -> viewModel.currentRequest.dropoffAddress = address
            else -> viewModel.replaceSelectedAddress(address)
        }
        ConfirmSelectedAddressCoroutine(viewModel).invoke(scope)
    }
}

/** A recent address was chosen. */
class SearchRecentCoroutine(private val viewModel: AddressViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        trackSuspend(viewModel.eventTracker, AddressEvent.RECENT)
    }
}

/** The OK of the toolbar sent the addresses on. */
suspend fun RequestSubmitAddressesCoroutine(viewModel: AddressViewModel) {
    viewModel.onSuggestionsRequested()
}
