/*
 * A no-argument callable that starts account deletion on the view model's scope and returns at
 * once.
 */
package app.profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class DeleteAccountFunction(
    private val viewModel: UserProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        // The Default dispatcher keeps deletion off the caller's thread, and the job is cancelled
        // when the view model's scope is cleared.
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.deleteAccount()
        }
    }
}
