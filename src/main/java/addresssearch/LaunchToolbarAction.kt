/*
 * On the Default dispatcher, this loads the current request into addressSaver, clears and
 * republishes the suggestions, refreshes rows and resets the toolbar menu, then submits addresses
 * in a separate coroutine.
 */
package addresssearch

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchToolbarAction(private val viewModel: AddressViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.addressSaver.loadIntent(viewModel.currentRequest)
            viewModel.suggestions.clear()
            // postValue is used because this coroutine runs off the main thread.
            viewModel.suggestionItems.postValue(with(viewModel) { suggestions.toTextItems() })
            viewModel.refreshRows()
            viewModel.resetToolbarMenu()
            viewModel.viewModelScope.launch((Dispatchers.Default)){
                RequestSubmitAddressesCoroutine(viewModel)
            }
        }
    }
}
