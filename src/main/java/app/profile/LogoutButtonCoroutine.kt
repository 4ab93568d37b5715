/*
 * Reports a logout button click as a tracked event through the view model's use case.
 */
package app.profile

import events.LogoutButtonClickEvent

internal suspend fun logoutButtonCoroutine(viewModel: UserProfileViewModel) {
    viewModel.useCase.track(LogoutButtonClickEvent)
}
