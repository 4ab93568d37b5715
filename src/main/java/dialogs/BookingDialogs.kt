package dialogs

import app.dialog2.DialogError
import com.ralvirex.taxibooker.lataxis.newcastle.R

/** Asks before the booking is sent: [onConfirm] books, [onSupport] contacts support, [onCancel] gives up. */
class BookingPromptDialog(
    onConfirm: () -> Unit,
    private val onSupport: () -> Unit,
    onCancel: () -> Unit,
) : DialogError(
    titleRes = R.string.booking_prompt_dialog_title,
    messageRes = R.string.booking_prompt_dialog_message,
    positiveRes = R.string.generic_confirm,
    negativeRes = R.string.booking_prompt_dialog_support,
    positiveCallback = onConfirm,
    onCancelCallback = onCancel,
) {
    override val negativeAction: (() -> Unit) get() = onSupport
}

/** The passenger's account may not book. */
object BookingBlockedDialog : DialogError(
    titleRes = R.string.booking_blocked_dialog_title,
    messageRes = R.string.booking_blocked_dialog_message,
)
