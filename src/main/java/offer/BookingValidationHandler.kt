/*
 * Wraps the received AppError in a GenericDialogErrorEventMessageFromBE that carries an
 * OnBookingValidationErrorDialogShownRef callback, then posts it as an Event through
 * postNavigation.
 */
package offer

private class BookingValidationHandler(val viewModel: OfferViewModelImpl) :
        kotlin.jvm.functions.Function1<errors.AppError, kotlin.Unit> {
    override fun invoke(p1: errors.AppError) {
        viewModel.postNavigation(
                app.network.Event(app.dialog2.GenericDialogErrorEventMessageFromBE(p1,
                        OnBookingValidationErrorDialogShownRef(viewModel))))
    }

}
