package addresssearch

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Reference to DeliveryAddressState.onTextChanged.
class TextChangedReference(private val receiver: DeliveryAddressState) : (TextFieldValue) -> Unit {
    /**
     * Stores the new field value first, so the text shows even when no lookup follows.
     */
    override fun invoke(value: TextFieldValue) {
        receiver.textState.value = value
        val text = value.text
        //Cancels requests for suggestions that may be waiting for the previous input.
        receiver.lookupJob?.cancel()
        // Text equal to the selected address description means a selection was just applied, so no
        // new lookup starts and lookupJob stays cancelled.
        if (text != receiver.selectedAddress?.description) {
            receiver.lookupJob = receiver.viewModelScope.launch((Dispatchers.Default)) {
                FetchSuggestionsCoroutine(receiver, text)
            }
        }
    }
}
