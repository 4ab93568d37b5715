/*
 * Error callback that ignores its own AppError argument and shows a snackbar built from the
 * captured NoDriverAvailableError instead.
 */
package offer

import app.booking7.BookingOutcome
import app.network.Event
import errors.AppError

private class PaymentInfoResultHandler(
    private val `$receiver`: OfferViewModelImpl,
    private val `$result`: BookingOutcome.NoDriverAvailableError,
) : Function1<AppError, Unit> {
    override fun invoke(p1: AppError) {
        // A null error still yields a snackbar, with null passed as its message.
        val message: String? = `$result`.error?.message
        val interactor = `$receiver`.createSnackbar(message)
        val event = Event(interactor)
        `$receiver`.postNavigation(event)
    }
}
