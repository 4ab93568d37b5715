/*
 * Error callback that wraps the given AppError in a GenericDialogErrorEventMessageFromBE event and
 * posts it once on the view model's unitEvent. The dialog's confirm action and its cancel action
 * both call onErrorDismissed.
 */
package app.deliveryorder

import app.dialog2.GenericDialogErrorEventMessageFromBE
import app.network.Event
import errors.AppError

internal class ShowErrorWithActionsLambda(private val viewModel: DeliveryOrderViewModelImpl) :
    (
    AppError
) -> Unit {
    override fun invoke(error: AppError) {
        viewModel.unitEvent.postValue(
            Event(
                GenericDialogErrorEventMessageFromBE(
                    appError = error,
                    positiveAction = viewModel::onErrorDismissed,
                    onCancel = viewModel::onErrorDismissed
                )
            )
        )
    }
}
