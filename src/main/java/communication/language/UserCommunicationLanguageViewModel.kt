/*
 * Backs the screen for changing the user's communication language, exposing toolbar, save button
 * and language list state as LiveData. FetchLanguagesCoroutine fills the list and
 * currentUserLanguage, and its cell clicks set selectedLanguage and the save button's enabled
 * flag. Pressing save shows the button as loading, tracks the click and passes the selected
 * language to updateLocale. Success finishes through onDone and failure raises a generic error
 * dialog. When the job completes, the button stops loading and content is shown.
 */
package communication.language

import app.analytics.TrackAnalyticsEventUseCase
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.HideLoader
import communication.FetchCommunicationLanguagesUseCase
import app.ui.components.IconModel
import app.ui.components.SelectableCellModel
import app.dialog2.GenericDialogErrorEvent
import events.ChangeCommunicationLanguageButtonClickEvent
import events.ChangeCommunicationLanguageFailedEvent
import events.ChangeCommunicationLanguageSuccess
import events.EnterChangeCommunicationLanguageScreenEvent
import app.extensions.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.ActionResult
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.ToolbarModel
import zendeza.ZendeZaUseCase
import userlanguage.FetchUserCommunicationLanguageUseCase
import app.network.Event
import java.util.Locale

class UserCommunicationLanguageViewModel(
    application: Application,
    private val eventDispatcher: TrackAnalyticsEventUseCase,
    val fetchCommunicationLanguagesUseCase: FetchCommunicationLanguagesUseCase,
    val fetchUserLanguageUseCase: FetchUserCommunicationLanguageUseCase,
    private val saveLanguageUseCase: ZendeZaUseCase,
    private val onDone: () -> Unit
) : BaseViewModel(application) {

    val toolbarLiveData: MutableLiveData<ToolbarModel> = MutableLiveData()

    val saveButtonLiveData: MutableLiveData<ButtonState> = MutableLiveData()
    val languageItemsLiveData: MutableLiveData<List<SelectableCellModel<CommunicationLanguageItemModel>>> =
        MutableLiveData()

    /**
     * Holds the language the user had when the list loaded; it is compared with selectedLanguage
     * to decide whether saving is enabled.
     */
    var currentUserLanguage: String? = null
    /**
     * Set by the list cells' click handler; it stays null until a cell is tapped.
     */
    var selectedLanguage: String? = null

    init {
        toolbarLiveData.value =
            ToolbarModel(
                title = getString(R.string.profile_screen_label_communicationLanguage),
                subtitle = getString(R.string.changeCommunicationLanguage_screen_text_communicationLanguage),
                toolbarNavigationIconModel = IconModel(
                    resourceId = R.drawable.ic_arrow_left,
                    onClick = this::requestDismiss
                )
            )

        // The button starts disabled, and in this file every later copy keeps the enabled flag, so
        // only the cell click handler turns it on.
        saveButtonLiveData.postValue(
            ButtonState(
                text = getString(R.string.generic_save),
                isLoading = false,
                enabled = false,
                onClick = {
                    saveButtonLiveData.postValue(
                        saveButtonLiveData.value?.copy(
                            isLoading = true
                        )
                    )
                    viewModelScope.launch(Dispatchers.Default) {
                        eventDispatcher.track(ChangeCommunicationLanguageButtonClickEvent)
                        // A null selection ends the coroutine through return@launch before
                        // updateLocale is called. The tag is parsed with Locale.forLanguageTag, so
                        // pt-BR becomes a locale with language pt and region BR.
                        when (saveLanguageUseCase.updateLocale(selectedLanguage?.let(Locale::forLanguageTag) ?: return@launch)) {
                            is ActionResult.Idle -> {
                                eventDispatcher.track(ChangeCommunicationLanguageSuccess)
                                loaderStateEvent.postValue(Event(HideLoader))
                                // Success leaves the screen through the same callback as
                                // requestDismiss.
                                onDone()
                            }

                            is ActionResult.Failure -> {
                                eventDispatcher.track(ChangeCommunicationLanguageFailedEvent)
                                loaderStateEvent.postValue(Event(HideLoader))
                                // Failure keeps the screen open and posts only the error dialog
                                // event, leaving the selection and the button's enabled flag as
                                // they were.
                                unitEvent.postValue(Event(GenericDialogErrorEvent()))
                            }
                            else -> {}
                        }
                    }.invokeOnCompletion {
                        // This handler runs when the job finishes, whether by the early return, a
                        // normal result, an exception or cancellation, so the loading flag is
                        // cleared on each of these paths.
                        updateVisibility(SHOW_CONTENT)
                        saveButtonLiveData.postValue(
                            saveButtonLiveData.value?.copy(
                                isLoading = false
                            )
                        )
                    }
                }
            )
        )
    }

    fun refresh() {
        // Only the entry analytics event is sent here; the language list is loaded by
        // FetchLanguagesCoroutine.
        viewModelScope.launch(Dispatchers.Default) {
            eventDispatcher.track(EnterChangeCommunicationLanguageScreenEvent)
        }
    }

    override fun requestDismiss() {
        onDone()
    }

    companion object {
        /**
         * These are the visibility states passed to updateVisibility here and by
         * FetchLanguagesCoroutine.
         */
        const val SHOW_CONTENT = 0
        const val SHOW_ERROR = 1
    }
}
