/*
 * Confirmation dialog for deleting an account, with fixed texts plus delete and cancel buttons;
 * the caller's delete function is exposed as the positive callback.
 */
package app.dialog2

import app.profile.DeleteAccountFunction
import com.ralvirex.taxibooker.lataxis.newcastle.R
import nu.NoArgFunction

data class DeleteAccountConfirmationEvent(
    override val positiveAction: DeleteAccountFunction?,
) : DialogError(
    title = R.string.delete_account_confirmation_dialog_title,
    description = R.string.delete_account_confirmation_dialog_message,
    positiveText = R.string.delete_label,
    negativeText = R.string.dialog_button_cancel
) {
    override val positive: NoArgFunction<Unit>?
        get() = positiveAction
}
