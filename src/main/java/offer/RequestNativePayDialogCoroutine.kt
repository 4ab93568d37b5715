/*
 * Uses the result of connectivityState.fetch as the show-or-skip flag, and any error counts as
 * skip. When showing, it posts a native-pay prompt event wired to the local handlers and then
 * records the dialog as shown. When skipping, it goes straight to requestOnLoadDialogs, which the
 * prompt event also receives as its last callback.
 */
package offer

import app.dialog2.NativePayPromptDialogEvent
import result.DataResult
import app.network.Event
import tracking.NativePayEvent
import com.belronex.passengerapp.presentation.base.trackAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal suspend fun OfferViewModelImpl.requestNativePayDialog() {
    val shouldShowNativePay = when (val result = connectivityState.fetch()) {
        is DataResult.Success -> result.data as Boolean
        is DataResult.Error -> false
    }

    if (shouldShowNativePay) {
        // Both the dismiss and the close callbacks report a dismissal.
        navigationEvent.postValue(
            Event(
                NativePayPromptDialogEvent(
                    this::onNativePayDialogAccepted,
                    this::onNativePayDialogDismissed,
                    this::onNativePayDialogShown,
                    this::onNativePayDialogDismissed,
                    this::requestOnLoadDialogs
                )
            )
        )
        // This is recorded right after the event is posted, whether or not the user ever reacts to
        // the prompt.
        connectivityState.setDialogShown(true)
    } else {
        requestOnLoadDialogs()
    }
}

/**
 * Runs onNativePayAccepted on the IO dispatcher in viewModelScope, so the dialog callback returns
 * without waiting.
 */
private fun OfferViewModelImpl.onNativePayDialogAccepted() {
    viewModelScope.launch(Dispatchers.IO) {
        onNativePayAccepted()
    }
}

/**
 * Sends the Dismissed analytics event without blocking the caller.
 */
private fun OfferViewModelImpl.onNativePayDialogDismissed() {
    trackAsync(analytics, NativePayEvent.Dismissed)
}

private fun OfferViewModelImpl.onNativePayDialogShown() {
    trackAsync(analytics, NativePayEvent.Shown)
}
