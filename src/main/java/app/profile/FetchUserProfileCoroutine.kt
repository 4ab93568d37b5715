/*
 * Fetches the communication languages and the user profile, then passes both to the view model in
 * a single update call.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import result.DataResult

// Loads languages and account concurrently; a failed language fetch leaves the list empty.
internal suspend fun fetchUserProfileCoroutine(viewModel: UserProfileViewModel) {
    val languagesResult = viewModel.viewModelScope.async(Dispatchers.Default) {
        viewModel.settingsRepository.fetchCommunicationLanguages()
    }

    // Both async calls start before either await, so the two fetches overlap; zenroVio is asked
    // for a forced update.
    val userProfileResult = viewModel.viewModelScope.async(Dispatchers.Default) {
        viewModel.loginRepository.zenroVio(forceUpdate = true)
    }

    // Awaiting the languages first does not hold up the profile fetch, which is already running.
    val languageResultValue = languagesResult.await()
    val filteredLanguages: MutableList<Communication> = mutableListOf()
    // On Error the new list is already empty, so the update still runs with no languages rather
    // than failing.
    when (languageResultValue) {
        is DataResult.Success -> filteredLanguages.addAll(languageResultValue.data)
        is DataResult.Error -> filteredLanguages.clear()
    }

    // The profile result is passed on unchecked, so updateUserProfile receives either a success or
    // an error.
    val userProfileValue = userProfileResult.await()

    viewModel.updateUserProfile(profileValue = userProfileValue, filteredLanguages = filteredLanguages)
}
