/*
 * Puts the received AppError into a GenericDialogErrorEventMessageFromBE, wraps that in an Event
 * and hands it to postNavigation.
 */
package offer

import app.dialog2.GenericDialogErrorEventMessageFromBE
import app.network.Event
import errors.AppError

private class OfferLoadedHandler(
    private val `$receiver`: OfferViewModelImpl,
) : Function1<AppError, Unit> {
    override fun invoke(error: AppError) {
        `$receiver`.postNavigation(Event(GenericDialogErrorEventMessageFromBE(error)))
    }
}
