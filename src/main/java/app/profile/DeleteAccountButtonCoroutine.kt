/*
 * Reports a delete-account button click as a tracked event through the view model's use case.
 */
package app.profile

import events.DeleteAccountButtonClickEvent

internal suspend fun deleteAccountButtonCoroutine(viewModel: UserProfileViewModel) {
    viewModel.useCase.track(DeleteAccountButtonClickEvent)
}
