/*
 * Posts a snackbar Event built from the held coupon's DialogError error message rather than from
 * the received AppError. A null error there passes a null message.
 */
package offer

import app.booking7.BookingOutcome
import errors.AppError

private class CouponResultHandler2(private val viewModel: OfferViewModelImpl,
                                   val coupon: BookingOutcome) : kotlin.jvm.functions.Function1<errors.AppError?, kotlin.Unit> {
    override fun invoke(p1: AppError?) {
        viewModel.postNavigation(app.network.Event(viewModel.createSnackbar(
                (coupon as BookingOutcome.DialogError).error?.message)))
    }
}
