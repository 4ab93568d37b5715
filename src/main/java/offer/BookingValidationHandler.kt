package offer

/**
 * Shows the server-supplied error dialog and tracks the event once the dialog is displayed.
 */
private class BookingValidationHandler(val viewModel: OfferViewModelImpl) :
        kotlin.jvm.functions.Function1<app.error.AppError, kotlin.Unit> {
    override fun invoke(p1: app.error.AppError) {
        viewModel.postNavigation(
                app.events.Event(app.dialog2.GenericDialogErrorEventMessageFromBE(p1,
                        OnBookingValidationErrorDialogShownRef(viewModel))))
    }

}
