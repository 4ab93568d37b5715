package app.favourites

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import address.autocomplete.AutoCompleteSuggestion
import app.address.AddressRepository
import app.address.lookup.LocalizedAddressLookup
import app.di2.DismissHandler
import app.di2.GoToConfirmFavouriteRef
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import result.DataResult

/**
 * The address search of the add-favourite flow: the places of the passenger API that match what is
 * typed; the one chosen, its point looked up when the suggestion has none, goes on to confirm the
 * favourite of [favouriteType].
 */
class AddressSearchViewModel(
    application: Application,
    private val addressRepository: AddressRepository,
    private val localizedAddressLookup: LocalizedAddressLookup,
    private val onDismiss: DismissHandler,
    private val onAddressSelected: GoToConfirmFavouriteRef
) : BaseViewModel(application) {

    var favouriteType = DomainFavouriteType.CUSTOM
    val suggestions = MutableLiveData<List<AutoCompleteSuggestion>>(emptyList())
    private var searchJob: Job? = null

    override fun requestDismiss() {
        onDismiss()
    }

    /** Searches what is typed once typing pauses for 350 ms; each keystroke cancels the search before. */
    fun onQueryChanged(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            delay(350L)
            when (val result = addressRepository.fetchSuggestions(false, query)) {
                is DataResult.Success -> suggestions.postValue(result.data.items.filterIsInstance<AutoCompleteSuggestion>())
                is DataResult.Error -> updateVisibility(1)
            }
        }
    }

    fun onSuggestionSelected(suggestion: AutoCompleteSuggestion) {
        viewModelScope.launch(Dispatchers.IO) {
            val address = if (suggestion.address.coordinates != null) {
                suggestion.address
            } else {
                when (val result = localizedAddressLookup.lookupAddress(suggestion.id)) {
                    is DataResult.Success -> result.data
                    is DataResult.Error -> return@launch updateVisibility(1)
                }
            }
            onAddressSelected(favouriteType, address)
        }
    }
}
