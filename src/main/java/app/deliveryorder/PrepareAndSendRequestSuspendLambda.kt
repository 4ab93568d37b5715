/*
 * Builds a delivery request from the view model's form values, saves it through the booking
 * details repository, and reacts to the save result.
 */
package app.deliveryorder

import androidx.lifecycle.viewModelScope
import app.dialog2.GenericDialogErrorEvent
import booking.DeliveryRequest
import app.network.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import result.ActionResult

internal class PrepareAndSendRequestSuspendLambda(private val viewModel: DeliveryOrderViewModelImpl) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val couponCode = viewModel.nameForm.value.text
        // When the coupon text is null, no request is built, so save receives null in that case.
        val command = couponCode?.let { code ->
            DeliveryRequest(couponCode = code, orderId = viewModel.orderIdForm.value.text)
        }
        val result = viewModel.bookingDetailsRepository.save(command)
        if (result is ActionResult.Idle) {
            // A follow-up job is launched only when none is pending, so repeated Idle results
            // never start duplicates.
            if (viewModel.pendingJob == null) {
                viewModel.pendingJob = viewModel.viewModelScope.launch(gx.p0_2.b, block = BookingViewModel2(viewModel))
            }
        } else if (result is ActionResult.Failure) {
            viewModel.unitEvent.postValue(Event(GenericDialogErrorEvent()))
        }
    }
}
