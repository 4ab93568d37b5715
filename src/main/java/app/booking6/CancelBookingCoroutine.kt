/*
 * Cancels a booking through the view model's currency repository and reacts to the result. A
 * failure dismisses loading and posts a one-shot generic error dialog event. An idle result
 * dismisses loading and records a booking-cancelled tracking event. Any other result changes
 * nothing.
 */
package app.booking6

import app.dialog2.GenericDialogErrorEvent
import com.belronex.passengerapp.presentation.base.trackSuspend
import app.network.Event
import result.ActionResult
import tracking.TrackingEvent

internal class CancelBookingCoroutine(
        private val viewModel: PrebookingPaymentAuthorizationViewModel,
        private val bookingId: String
) {
    suspend operator fun invoke() {
        // The when runs only after cancelBooking returns, so loading stays shown for the whole
        // repository call.
        viewModel.currencyRepository.cancelBooking(
                bookingId
        ).also { result ->
            when (result) {
                is ActionResult.Failure -> {
                    // The loading state is dismissed before the error dialog is posted.
                    viewModel.loadingState.dismiss()
                    viewModel.unitEvent.postValue(
                            Event(GenericDialogErrorEvent())
                    )
                }
                // Idle is the outcome handled as a completed cancellation here.
                ActionResult.Idle -> {
                    viewModel.loadingState.dismiss()
                    viewModel.errorNavigator trackSuspend TrackingEvent.BOOKING_CANCELLED
                }
                else -> {
                }
            }
        }
    }
}
