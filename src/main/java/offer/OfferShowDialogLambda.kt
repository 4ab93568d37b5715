/*
 * Builds an error dialog from a no-cash booking outcome, titled with the app name, whose action
 * logs an offer error event.
 */
package offer

import app.booking7.BookingOutcome
import errors.AppError
import resources.StringResources
import app.util.createErrorDialog
import com.ralvirex.taxibooker.lataxis.newcastle.R

class OfferShowDialogLambda(private val c: OfferViewModelImpl, private val d: BookingOutcome) : (AppError?) -> Any {
    override fun invoke(value: AppError?): Any {
        // The argument is ignored; the cast throws ClassCastException if the outcome is not
        // NoCashAllowedError.
        return createErrorDialog((d as BookingOutcome.NoCashAllowedError).error?.message, c.getApplication(), StringResources.getString(c, R.string.app_name), OfferShowErrorAction(c))
    }
}
