/*
 * Opens the cancellation confirmation dialog, choosing its message by whether the booking carries
 * a cancellation fee.
 */
package app.booking6

import com.ralvirex.taxibooker.lataxis.newcastle.R

class RequestCancellationAction(private val viewModel: EditPrebookingViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.trackRequestCancellation()
        // The fee is formatted in the view model's currency; a missing booking, pricing or fee
        // yields null text.
        val cancellationFeeText =
            viewModel.booking?.pricing?.cancellationFees?.toDouble()?.let { cancellationFee ->
                viewModel.priceFormatter.format(cancellationFee, viewModel.currency)
            }
        // With a fee, the message embeds the formatted amount; otherwise the plain cancel text is
        // shown.
        val popupMessage =
            if(cancellationFeeText != null) viewModel.getString(R.string.cancel_fees_cancel_popup, cancellationFeeText)
            else viewModel.getString(R.string.preBookConfirmation_dialog_text_cancel)

        viewModel.dialogEvent.postValue(
            Event(
                DialogCallbacks.PreBookingCancellationConfirmationEvent(
                    viewModel.getString(R.string.preBookConfirmation_dialog_title_cancel),
                    popupMessage,
                    ConfirmCancelBookingAction(viewModel),
                    TrackCancelDialogViewAction(viewModel),
                )
            )
        )
    }

}
