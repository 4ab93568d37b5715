package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

/** Asks whether to leave the payment authorization; its positive button runs [onConfirm]. */
class ConfirmDialogHandler(onConfirm: () -> Unit) : DialogError(
    title = R.string.elnoVia_dialog_title_cancel,
    description = R.string.elnoVia_dialog_text_cancel,
    positiveText = R.string.generic_confirm,
    negativeText = R.string.dialog_button_cancel,
    positiveCallback = onConfirm,
)
