/*
 * Prompt dialog offering native pay, with a banner icon, title, description and primary and
 * secondary buttons.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * Every parameter is required and may be null. Positive and negative actions map to the primary
 * and secondary buttons, and the shown, cancel and dismiss callbacks override the inherited ones.
 */
data class NativePayPromptDialogEvent(
    override val positiveAction: (() -> Unit)?,
    override val negativeAction: (() -> Unit)?,
    override val onShownCallback: (() -> Unit)?,
    override val onCancel: (() -> Unit)?,
    override val onDismiss: (() -> Unit)?,
) :
    DialogError(
        iconRes = R.drawable.ic_google_pay_banner,
        titleRes = R.string.google_pay_dialog_title,
        messageRes = R.string.google_pay_dialog_description,
        positiveRes = R.string.google_pay_primary_button,
        negativeRes = R.string.google_pay_secondary_button,
    )
