/*
 * Click handler for the save button: it sets the loading flag on the calling thread, then runs
 * SaveEmailCoroutine in viewModelScope on the IO dispatcher, which resets the flag on success or
 * failure.
 */
package app.profile.email

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SaveEmailFunction(private val viewModel: EmailViewModel) : () -> Unit {
    override fun invoke() {
        val current = viewModel.saveState.value
        viewModel.saveState.value = current?.copy(isLoading = true)
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.SaveEmailCoroutine()
        }
    }
}
