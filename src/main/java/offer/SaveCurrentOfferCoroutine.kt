/*
 * Saves the selected offer through authRepository, remembering its a as preferredOfferId on Idle,
 * or posting a generic error dialog on Failure.
 */
package offer

import app.dialog2.GenericDialogErrorEvent
import result.ActionResult
import app.network.Event

internal suspend fun OfferViewModelImpl.saveCurrentOffer() {
    // Any other ActionResult case leaves state unchanged.
    when (authRepository.saveOffer(selectedOffer)) {
        is ActionResult.Idle -> {
            preferredOfferId = selectedOffer?.a
        }
        is ActionResult.Failure -> {
            unitEvent.postValue(Event(GenericDialogErrorEvent()))
        }
    }
}
