/*
 * Click handler for the resend button: it marks the button as loading on the calling thread, then
 * runs resendEmailSuspend in viewModelScope on the IO dispatcher.
 */
package app.profile.email

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ResendEmailFunction(private val viewModel: EmailViewModel) : () -> Unit {
    override fun invoke() {
        val current = viewModel.resendState.value
        viewModel.resendState.value = current?.copy(isLoading = true)
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.resendEmailSuspend()
        }
    }
}
