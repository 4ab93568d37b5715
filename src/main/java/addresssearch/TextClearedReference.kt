/*
 * Resets a delivery address search: this empties and republishes the suggestions, posts null
 * details, clears the selection and the text field, then runs ClearSuggestionsCoroutine with
 * fromHistory set to false on the Default dispatcher.
 */
package addresssearch

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Reference to DeliveryAddressState.onTextCleared.
class TextClearedReference(private val receiver: DeliveryAddressState) : () -> Unit {
    override fun invoke() {
        val suggestions = receiver.suggestions
        suggestions.clear()
        receiver.suggestionItemsLiveData.postValue(receiver.toTextItems(suggestions))
        receiver.detailsLiveData.postValue(null)
        receiver.selectedAddress = null
        receiver.textState.value = TextFieldValue("")
        receiver.viewModelScope.launch((Dispatchers.Default)) {
            ClearSuggestionsCoroutine(receiver, fromHistory = false)
        }
    }
}
