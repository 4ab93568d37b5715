/*
 * Builds a snackbar from the error's message, or from null when there is no error, and posts it as
 * a navigation event.
 */
package offer

import errors.AppError
import app.network.Event

class OfferPlaceResultLambdaA(private val c: OfferViewModelImpl) : (AppError?) -> Unit {
    override fun invoke(value: AppError?) {
        c.postNavigation(Event(c.createSnackbar(value?.message)))
    }
}
