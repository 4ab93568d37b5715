package offer

import app.dialog2.GenericDialogErrorEventMessageFromBE
import app.error.AppError
import app.event.Event

class OfferResultWrapLambdaA(private val c: OfferViewModelImpl) : (AppError) -> Unit {
    override fun invoke(value: AppError) {
        // Wraps the error in an Event so the navigation observer handles it once.
        c.postNavigation(Event(GenericDialogErrorEventMessageFromBE(value)))
    }
}
