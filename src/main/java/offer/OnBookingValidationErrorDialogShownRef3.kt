/*
 * No-argument callback, passed into the dialog message by BookingValidationHandler3, that tracks
 * BookingValidationErrorDialogShownEvent through trackAsync with the view model's analytics.
 */
package offer

import analytics.BookingValidationErrorDialogShownEvent
import com.belronex.passengerapp.presentation.base.trackAsync

internal class OnBookingValidationErrorDialogShownRef3(
    private val viewModel: OfferViewModelImpl,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        viewModel.trackAsync(viewModel.analytics, BookingValidationErrorDialogShownEvent)
    }
}
