/*
 * Wraps the received AppError in a backend-message error dialog event and passes it to
 * postNavigation; it behaves the same as OfferLoadedHandler.
 */
package offer

import app.dialog2.GenericDialogErrorEventMessageFromBE
import app.network.Event
import errors.AppError

private class OfferLoadedCallback(
    private val `$receiver`: OfferViewModelImpl,
) : Function1<AppError, Unit> {
    override fun invoke(error: AppError) {
        `$receiver`.postNavigation(Event(GenericDialogErrorEventMessageFromBE(error)))
    }
}
