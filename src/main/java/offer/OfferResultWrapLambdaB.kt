/*
 * Wraps a backend error in a generic error-dialog event and posts it through the offer view
 * model's navigation.
 */
package offer

import app.dialog2.GenericDialogErrorEventMessageFromBE
import errors.AppError
import app.network.Event

class OfferResultWrapLambdaB(private val c: OfferViewModelImpl) : (AppError) -> Unit {
    override fun invoke(value: AppError) {
        c.postNavigation(Event(GenericDialogErrorEventMessageFromBE(value)))
    }
}
