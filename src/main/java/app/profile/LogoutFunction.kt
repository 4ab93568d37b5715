/*
 * A callable that logs out on a background coroutine, then tracks a completed or failed event
 * depending on the repository result.
 */
package app.profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import events.LogoutCompletedEvent
import events.LogoutFailedEvent
import result.ActionResult

internal class LogoutFunction(
    private val viewModel: UserProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            // logout is passed null, and an Idle result counts as a completed logout.
            when (viewModel.profileRepository.logout(null)) {
                is ActionResult.Idle -> {
                    viewModel.useCase.track(LogoutCompletedEvent)
                }

                is ActionResult.Failure -> {
                    viewModel.useCase.track(LogoutFailedEvent)
                }
            }
        }
    }
}
