/*
 * Dialog event with fixed title and description resources; the caller supplies the positive and
 * cancel actions.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

data class DeliveryCountValidationEvent(
    override val positiveAction: (() -> Unit)?,
    override val onCancel: (() -> Unit)?
) : DialogError(
    titleResId = R.string.activeBookingsLimit_dialog_title_ongoingBookings,
    descriptionResId = R.string.activeBookingsLimit_dialog_text_goToHistory,
) {
    /**
     * Returns the caller's positive action.
     */
    override val positive: (() -> Unit)? get() = positiveAction
}
