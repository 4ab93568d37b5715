package offer

import app.booking7.BookingOutcome
import app.error.AppError

/**
 * Ignores the passed error and reads the message from the coupon; throws ClassCastException unless
 * coupon is DialogError.
 */
private class CouponResultHandler2(private val viewModel: OfferViewModelImpl,
                                   val coupon: BookingOutcome) : kotlin.jvm.functions.Function1<app.error.AppError?, kotlin.Unit> {
    override fun invoke(p1: AppError?) {
        viewModel.postNavigation(app.events.Event(viewModel.createSnackbar(
                (coupon as BookingOutcome.DialogError).error?.message)))
    }
}
