/*
 * Accepts a nullable AppError but builds the BookingCountValidationError from only an
 * OnBookingValidationErrorDialogShownRef2 callback, so every call, null included, posts the same
 * kind of Event through postNavigation.
 */
package offer

private class BookingValidationHandler2(val viewModel: OfferViewModelImpl) :
    kotlin.jvm.functions.Function1<errors.AppError?, kotlin.Unit> {
    override fun invoke(p1: errors.AppError?) {
        viewModel.postNavigation(
            app.network.Event(
                app.dialog2.BookingCountValidationError(
                    OnBookingValidationErrorDialogShownRef2(viewModel),
                ),
            ),
        )
    }

}
