/*
 * Posts an Event through postNavigation that holds the snackbar createSnackbar builds from the
 * error's message. A null error passes a null message.
 */
package offer

private class CouponResultHandler(private val viewModel: OfferViewModelImpl) :
    kotlin.jvm.functions.Function1<errors.AppError?, kotlin.Unit> {
    override fun invoke(p1: errors.AppError?) {
        viewModel.postNavigation(
            app.network.Event(
                viewModel.createSnackbar(
                    p1?.message,
                ),
            ),
        )
    }
}
