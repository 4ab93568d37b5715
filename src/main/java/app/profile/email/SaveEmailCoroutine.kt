/*
 * Saves the field's text through updateEmail on the caller's coroutine and reports the outcome as
 * analytics events, dialog events and button state.
 */
package app.profile.email

import analyticsevents.EmailSaveFailed
import analyticsevents.EmailSaveStarted
import analyticsevents.EmailSaveSucceeded
import com.belronex.passengerapp.presentation.base.HideLoader
import com.belronex.passengerapp.presentation.base.trackSuspend
import app.dialog2.EmailAlreadyExistsError
import app.dialog2.GenericDialogErrorEvent
import app.network.Event
import result.ActionResult

internal suspend fun EmailViewModel.SaveEmailCoroutine() {
    trackSuspend(eventChannel, EmailSaveStarted)
    // A null text is saved as an empty string.
    val newEmail = emailFieldState.value.text.orEmpty()
    when (val result = emailVerifier.updateEmail(newEmail)) {
        is ActionResult.Idle -> trackSuspend(eventChannel, EmailSaveSucceeded)
        is ActionResult.Failure -> {
            val error = result.error
            // Only this error code gets the specific already-exists dialog; any other failure,
            // including a null error, gets the generic one.
            if (error?.code == "EMAIL_ALREADY_EXISTS") {
                unitEvent.postValue(Event(EmailAlreadyExistsError))
            } else {
                unitEvent.postValue(Event(GenericDialogErrorEvent()))
            }
            // postValue is used because SaveEmailFunction runs this on the IO dispatcher.
            saveState.postValue(saveState.value?.copy(isLoading = false))
            trackSuspend(eventChannel, EmailSaveFailed)
            return
        }
        else -> return
    }
    // Only after a successful save is the loader hidden, the loading flag cleared and
    // onSaveSuccess called, in that order.
    loaderStateEvent.postValue(Event(HideLoader))
    saveState.postValue(saveState.value?.copy(isLoading = false))
    onSaveSuccess()
}
