package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

/** Asks to confirm a delete; confirming runs [onConfirm]. */
class DeleteConfirmationDialog(onConfirm: () -> Unit) : DialogError(
    titleResId = R.string.generic_delete,
    positiveResId = R.string.generic_delete,
    cancelResId = R.string.dialog_button_cancel,
    positiveCallback = onConfirm,
)
