package addresssearch

import address.autocomplete.AutoCompleteFavourite
import address.autocomplete.AutoCompleteItem
import address.autocomplete.AutoCompleteRecent
import address.autocomplete.AutoCompleteSuggestion
import analytics.AnalyticsEvent
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.address.items.AddressItem
import app.address.lookup.LocalizedAddressLookup
import app.model2.UiAction
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.passengerapp.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper.AddressItemFactory
import result.DataResult

/** The delivery address searches' store of places: the passenger API's autocomplete and saved places. */
typealias SettingsStore = app.address.AddressRepository

/** The delivery address searches' analytics events. */
object EventParam {
    object DeliveryPickupAddressSelected : AnalyticsEvent(name = "delivery_pickup_address_selected", category = "delivery")
    object DeliveryDestinationAddressSelected : AnalyticsEvent(name = "delivery_destination_address_selected", category = "delivery")
}

/**
 * The one-address search of the delivery order form (its pickup and its delivery address): the places that match
 * what is typed ([textState]), the saved places while nothing is typed; the one chosen, its point looked up when the
 * suggestion has none, becomes [selectedAddress], which the subclass saves in [onSelection].
 */
abstract class DeliveryAddressState(
    application: Application,
    internal val settingsStore: SettingsStore,
    private val localizedAddressLookup: LocalizedAddressLookup,
    private val onDismissed: () -> Unit,
    private val goToCreateFavourite: (UiAction.CreateFavourite) -> Unit,
    private val goToFavouriteActions: (DomainFavourite) -> Unit,
) : BaseViewModel(application) {

    abstract val headerTitle: String

    /** Saves [selectedAddress] and goes on. */
    abstract suspend fun onSelection()

    abstract fun trackSelection()

    val textState = mutableStateOf(TextFieldValue(""))
    var selectedAddress: DomainAddress? = null
    var lookupJob: Job? = null
    val suggestions = mutableListOf<AutoCompleteItem>()
    val suggestionItemsLiveData = MutableLiveData<List<AddressItem>>()

    /** The chosen address; null while none is. */
    val detailsLiveData = MutableLiveData<DomainAddress?>()

    override fun requestDismiss() = onDismissed()

    override fun onResumed() {
        if (textState.value.text.isEmpty()) viewModelScope.launch(Dispatchers.Default) { ClearSuggestionsCoroutine(this@DeliveryAddressState, fromHistory = true) }
    }

    fun toTextItems(items: List<AutoCompleteItem>): List<AddressItem> = items.mapNotNull { item ->
        AddressItemFactory.create(
            getApplication(), item, ::onItemSelected, { type -> goToCreateFavourite(UiAction.CreateFavourite(type)) },
            (item as? AutoCompleteFavourite)?.let { { _: String -> goToFavouriteActions(it.favourite) } }
        )
    }

    private fun onItemSelected(id: String) {
        val item = suggestions.firstOrNull { it.id == id } ?: return
        lookupJob?.cancel()
        lookupJob = viewModelScope.launch(Dispatchers.Default) {
            val address = when (item) {
                is AutoCompleteSuggestion -> item.address.takeIf { it.coordinates != null }
                    ?: when (val result = localizedAddressLookup.lookupAddress(item.id)) {
                        is DataResult.Success -> result.data
                        is DataResult.Error -> return@launch updateVisibility(1)
                    }
                is AutoCompleteFavourite -> item.favourite.address ?: return@launch
                is AutoCompleteRecent -> item.recent.address
                else -> return@launch
            }
            selectedAddress = address
            detailsLiveData.postValue(address)
            textState.value = TextFieldValue(address.description.orEmpty())
            trackSelection()
            onSelection()
        }
    }
}

/** What is typed, once typing pauses for 350 ms (each keystroke cancels the search before). */
suspend fun FetchSuggestionsCoroutine(state: DeliveryAddressState, text: String) {
    delay(350L)
    showSuggestions(state, false, text)
}

/** The field is empty: the saved places where [fromHistory], else none. */
suspend fun ClearSuggestionsCoroutine(state: DeliveryAddressState, fromHistory: Boolean) = showSuggestions(state, fromHistory, "")

private suspend fun showSuggestions(state: DeliveryAddressState, withSaved: Boolean, text: String) {
    when (val result = state.settingsStore.fetchSuggestions(withSaved, text)) {
        is DataResult.Success -> {
            withContext(Dispatchers.Main) {
                state.suggestions.clear()
                state.suggestions.addAll(result.data.items)
                state.suggestionItemsLiveData.postValue(state.toTextItems(state.suggestions))
            }
            state.updateVisibility(if (result.data.items.isEmpty()) 3 else 0)
        }
        is DataResult.Error -> state.updateVisibility(1)
    }
}
