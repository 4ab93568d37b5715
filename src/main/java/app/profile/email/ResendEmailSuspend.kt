/*
 * Tracks a resend-verification event, then sends through the navigator and branches on whether the
 * result is ActionResult.Idle. Both branches clear the resend button's loading flag.
 */
package app.profile.email

import analyticsevents.ResendVerificationEmailEvent
import app.network.Event

import com.belronex.passengerapp.presentation.base.LoaderState
import com.belronex.passengerapp.presentation.base.trackSuspend

import navigation.ErrorDestination

import result.ActionResult

internal suspend fun EmailViewModel.resendEmailSuspend() {

    eventChannel.trackSuspend(ResendVerificationEmailEvent)

    // Any result other than ActionResult.Idle counts as failure.
    when (navigator.send() is ActionResult.Idle) {

        true -> {
            // On Idle, posts a loader event, then clears loading, then calls onEmailResent.
            loaderStateEvent.postValue(Event(LoaderState))
            // If resendState holds no value, ?.copy yields null and null is posted.
            resendState.postValue(resendState.value?.copy(isLoading = false))
            onEmailResent()
        }

        false -> {
            resendState.postValue(resendState.value?.copy(isLoading = false))
            // Any other result routes to ErrorDestination.
            navigationEvent.postValue(Event(ErrorDestination()))
        }

    }

}
