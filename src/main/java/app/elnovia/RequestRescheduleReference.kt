/*
 * A () -> Unit that starts the date-picker flow on the main dispatcher in the view model's scope
 * each time it is called.
 */
package app.elnovia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RequestRescheduleReference(private val viewModel: DriverNotFoundViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            showDatePickerCoroutine(viewModel)
        }
    }
}
