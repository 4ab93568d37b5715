/*
 * Loads the list of communication languages and the user's current language in parallel, then
 * turns the list into selectable cells for UserCommunicationLanguageViewModel. Both use cases run
 * at the same time on the default dispatcher in the view model's scope, and both are awaited
 * before either result is inspected. On success, the cells, the stored current language and the
 * content state are pushed into the view model. Any failure shows the error state, as does a list
 * that lacks the user's language. Each cell's click handler later rewrites the selection flags and
 * the save button's enabled state through the same view model.
 */
package communication.language

import androidx.lifecycle.viewModelScope
import app.ui.components.SelectableCellModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import result.DataResult
import utils.safeLet
import utils.toDisplayName

class FetchLanguagesCoroutine(private val viewModel: UserCommunicationLanguageViewModel) {
    suspend operator fun invoke() {
        // Both requests start before either is awaited, so the two fetches overlap instead of
        // running one after the other.
        val languagesDeferred = viewModel.viewModelScope.async(Dispatchers.Default) {
            viewModel.fetchCommunicationLanguagesUseCase()
        }
        val userLanguageDeferred = viewModel.viewModelScope.async(Dispatchers.Default) {
            viewModel.fetchUserLanguageUseCase()
        }

        val communicationLanguages = languagesDeferred.await()
        val userLanguage = userLanguageDeferred.await()

        when (communicationLanguages) {
            is DataResult.Success -> {
                when (userLanguage) {
                    is DataResult.Success -> {

                        // This becomes true at the first item whose language equals the user's,
                        // and the guard below keeps it true afterwards. So for [en, de, fr] with
                        // user language de it stays true, even though fr does not match.
                        var hasCurrentLanguageInList: Boolean = false

                        var languages = communicationLanguages.data.map {
                            if (!hasCurrentLanguageInList) {
                                hasCurrentLanguageInList = userLanguage.data.language == it.language
                            }
                            // The click handler marks only the tapped cell as selected and enables
                            // saving only when the selection differs from currentUserLanguage.
                            // With de stored, tapping fr enables the button and tapping de again
                            // disables it; if safeLet yields null, the button is disabled.
                            SelectableCellModel(
                                selection = CommunicationLanguageItemModel(
                                    id = it.language,
                                    displayText = it.toDisplayName()
                                ),
                                text = it.toDisplayName(),
                                onClick = { cellModel ->
                                    viewModel.selectedLanguage = cellModel.id
                                    val currentItems =
                                        viewModel.languageItemsLiveData.value?.map { item ->
                                            item.copy(isSelected = item.selection.id == viewModel.selectedLanguage)
                                        }

                                    viewModel.languageItemsLiveData.postValue(currentItems)

                                    safeLet(viewModel.currentUserLanguage, viewModel.selectedLanguage) { safeCurrentUserLanguage, safeSelectedLanguage ->
                                        viewModel.saveButtonLiveData.postValue(
                                            viewModel.saveButtonLiveData.value?.copy(
                                                enabled = safeCurrentUserLanguage != safeSelectedLanguage
                                            )
                                        )
                                    } ?: viewModel.saveButtonLiveData.postValue(
                                        viewModel.saveButtonLiveData.value?.copy(
                                            enabled = false
                                        )
                                    )
                                },
                                isSelected = userLanguage.data.language == it.language
                            )
                        }
                        // The list is only offered when the user's current language is part of it
                        if (hasCurrentLanguageInList.not()) {
                            // Emptying the list sends this case into the error branch below
                            // instead of showing a list with nothing preselected.
                            languages = emptyList()
                        }
                        if (languages.isNotEmpty()) {
                            // currentUserLanguage is stored only here, so a cell click can enable
                            // the save button only after a successful load.
                            viewModel.currentUserLanguage = userLanguage.data.language
                            viewModel.languageItemsLiveData.postValue(languages)
                            viewModel.updateVisibility(
                                UserCommunicationLanguageViewModel.SHOW_CONTENT
                            )
                        } else {
                            viewModel.updateVisibility(
                                UserCommunicationLanguageViewModel.SHOW_ERROR
                            )
                        }
                    }

                    else -> viewModel.updateVisibility(UserCommunicationLanguageViewModel.SHOW_ERROR)
                }
            }

            else -> viewModel.updateVisibility(UserCommunicationLanguageViewModel.SHOW_ERROR)
        }
    }
}
