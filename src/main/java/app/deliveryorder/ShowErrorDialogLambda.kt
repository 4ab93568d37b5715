/*
 * Error callback that posts a delivery count validation dialog event, which is built without the
 * error itself. The dialog's confirm action and its cancel action both call onErrorDismissed.
 */
package app.deliveryorder

import app.dialog2.DeliveryCountValidationEvent
import app.network.Event
import errors.AppError

internal class ShowErrorDialogLambda(private val viewModel: DeliveryOrderViewModelImpl) :
    (
    AppError
) -> Unit {
    override fun invoke(error: AppError) {
        viewModel.unitEvent.postValue(
            Event(
                DeliveryCountValidationEvent(
                    positiveAction = viewModel::onErrorDismissed,
                    onCancel = viewModel::onErrorDismissed
                )
            )
        )
    }
}
