/*
 * Dialog event with fixed title and description resources, whose positive and cancel actions come
 * from the caller.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

data class DeliveryUnavailableEvent(
    override val positiveAction: (() -> Unit)?,
    override val onCancel: (() -> Unit)?
) : DialogError(
    titleResId = R.string.delivery_form_error_message_title,
    descriptionResId = R.string.delivery_form_error_message_description
) {
    /**
     * Returns the caller's positive action.
     */
    override val positive: (() -> Unit)? get() = positiveAction
}
