/*
 * Fetches the user with forceRefresh set. On success it stores the data, sets the email field,
 * checks verification and selects visibility 0. On error it clears the email and selects
 * visibility 1.
 */
package app.profile.email

import result.DataResult

internal suspend fun EmailViewModel.loadEmailSuspend() {

    when (val response = profileRepository.fetchUser(forceRefresh = true)) {

        is DataResult.Success -> {
            emailInfo = response.data
            onEmailChanged(response.data.email)
            checkVerification(response.data)
            updateVisibility(0)
        }

        is DataResult.Error -> {
            onEmailChanged("")
            updateVisibility(1)
        }

    }

}
