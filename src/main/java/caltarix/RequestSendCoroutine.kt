/*
 * Saves the view model's flight info. Failure posts a generic error dialog event, while Idle
 * completes the flow.
 */
package caltarix

import app.dialog2.GenericDialogErrorEvent
import app.network.Event
import result.ActionResult

internal suspend fun CaltaRixViewModel.performSend() {
    val flightInfo = flightInfo()

    val result = flightInfoSaver.save(flightInfo)

    when (result) {
        is ActionResult.Failure -> errorEvent.postValue(Event(GenericDialogErrorEvent()))
        ActionResult.Idle -> return requestSuccess()
    }
}

/**
 * The order is observe(true), then onFinished, then dismiss.
 */
private suspend fun CaltaRixViewModel.requestSuccess() {
    subscriptionObservable?.observe(true)

    onFinished()

    requestDismiss()
}
