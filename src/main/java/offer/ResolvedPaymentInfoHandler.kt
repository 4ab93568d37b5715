/*
 * Shows a snackbar with the received error's message; a null error gives a null message rather
 * than skipping the snackbar.
 */
package offer

import app.network.Event
import errors.AppError

private class ResolvedPaymentInfoHandler(
    private val `$receiver`: OfferViewModelImpl,
) : Function1<AppError?, Unit> {
    override fun invoke(info: AppError?) {
        val message: String? = info?.message
        val interactor = `$receiver`.createSnackbar(message)
        val event = Event(interactor)
        `$receiver`.postNavigation(event)
    }
}
