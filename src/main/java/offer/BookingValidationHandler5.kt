/*
 * Posts the received AppError through postNavigation as an Event of
 * GenericDialogErrorEventMessageFromBE, with no shown callback attached.
 */
package offer

private class BookingValidationHandler5(private val viewModel: OfferViewModelImpl) :
        kotlin.jvm.functions.Function1<errors.AppError, kotlin.Unit> {
    override fun invoke(p1: errors.AppError) {
        viewModel.postNavigation(app.network.Event(app.dialog2.GenericDialogErrorEventMessageFromBE(p1)))
    }

}
