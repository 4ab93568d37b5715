/*
 * Answers any AppError by posting a navigation event that opens a validation error dialog, backed
 * by an adapter over the same view model.
 */
package offer

import app.network.Event
import errors.AppError
import app.dialog2.ValidationErrorDialogEvent

internal class OfferResultHandler(private val viewModel: OfferViewModelImpl) :
    (AppError) -> Unit {
    override fun invoke(error: AppError) {
        viewModel.postNavigation(
            Event(
                ValidationErrorDialogEvent(
                    ValidationErrorDialogAdapter(viewModel)
                )
            )
        )
    }
}
