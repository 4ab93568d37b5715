package offer

/**
 * Shows the server error dialog without any analytics callback.
 */
private class BookingValidationHandler4(private val viewModel: OfferViewModelImpl) :
        kotlin.jvm.functions.Function1<app.error.AppError, kotlin.Unit> {
    override fun invoke(p1: app.error.AppError) {
        viewModel.postNavigation(app.events.Event(app.dialog2.GenericDialogErrorEventMessageFromBE(p1)))
    }

}
