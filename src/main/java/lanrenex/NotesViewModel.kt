/*
 * Holds the driver notes being edited and saves them. Typing reaches updateNotes through the input
 * model's onTextChange; updateNotes stores the string, replaces the Compose model and posts a
 * fresh toolbar whose Save action is enabled only when the validator accepts the text. load feeds
 * stored notes from notesSource into the same path. Save runs onNotesNextClick, which saves on the
 * IO dispatcher and then either posts an error event or calls the success and dismiss callbacks.
 */
package lanrenex

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.TrackAnalyticsEventUseCase
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ToolbarModel
import app.dialog2.GenericDialogErrorEvent
import app.ui.components.ActionableTextModel
import app.ui.components.IconModel
import hk.SaveBookingNotesUseCase
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.trackAsync
import app.network.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payment2.PatternCheck
import result.ActionResult
import result.DataResult
import app.extensions.getString
import tracking.NavigateForwardEvent
import tracking.ViewNotesScreenEvent
import ui.NotesSource

class NotesViewModel(
    application: Application,
    private val notesSource: NotesSource,
    private val saveNotesUseCase: SaveBookingNotesUseCase,
    private val notesValidator: PatternCheck,
    private val tracker: TrackAnalyticsEventUseCase,
    private val onSuccess: () -> Unit,
    private val onDismiss: () -> Unit,
) : BaseViewModel(application) {

    val notesState: MutableState<CouponInputModel>
    /**
     * Plain copy of the latest text; onNotesNextClick saves this value, not the one in notesState.
     */
    private var notes: String = ""

    val isEnabled = MutableLiveData<Boolean>().apply { value = true }
    val screenState = MutableLiveData<ToolbarModel>()

    init {
        // Starts empty with a 140-character limit, and its callback is the only route by which
        // typing reaches updateNotes.
        val emptyModel = CouponInputModel(
            text = "",
            hint = getString(R.string.notes_to_driver_placeholder_text),
            maxLength = 140,
            onTextChange = { text, _ -> updateNotes(text) }
        )
        notesState = mutableStateOf(emptyModel)
    }

    private fun updateNotes(newNotes: String) {
        notes = newNotes
        // copy keeps the hint, limit and callback and swaps only the text.
        notesState.value = notesState.value.copy(text = notes)
        // postValue delivers asynchronously, so the toolbar updates on a later main-thread pass;
        // for example, "abc" gives an enabled Save only if notesValidator.matches("abc") is true.
        screenState.postValue(
            ToolbarModel(
                title = getString(R.string.notes_to_driver_screen_title),
                toolbarNavigationIconModel = IconModel(
                    resourceId = R.drawable.ic_arrow_left,
                    onClick = ::requestDismiss
                ),
                toolbarAction = ActionableTextModel(
                    text = getString(R.string.generic_save),
                    enabled = notesValidator.matches(notes),
                    onClick = ::onNotesNextClick
                )
            )
        )
    }

    fun load() {
        viewModelScope.launch {
            val notesResource = notesSource.load()
            // An error leaves the notes empty and the toolbar at its default, since updateNotes
            // runs only on success.
            when (notesResource) {
                is DataResult.Success -> {
                    updateNotes(notesResource.data)
                }
                is DataResult.Error -> {
                    // ignored
                }
            }
        }
    }

    fun onNotesNextClick() {
        trackAsync(tracker, NavigateForwardEvent)
        viewModelScope.launch(Dispatchers.IO) {
            val result = saveNotesUseCase.saveNotes(notes)
            when (result) {
                is ActionResult.Failure -> {
                    unitEvent.postValue(Event(GenericDialogErrorEvent()))
                }
                is ActionResult.Idle -> {
                    // onSuccess is invoked before onDismiss, and both run from the IO coroutine.
                    onSuccess.invoke()
                    onDismiss.invoke()
                }
            }
        }
    }

    override val stateZeroVisible get() = isEnabled

    override fun requestDismiss() {
        onDismiss.invoke()
    }

    override fun onResumed() {
        trackAsync(tracker, ViewNotesScreenEvent)
    }
}
