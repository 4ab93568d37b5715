/*
 * Confirmation dialog for logging out, with logout and cancel buttons.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * Only the positive action is supplied by the caller, and it runs when the logout button is
 * chosen; the title, text and button labels are fixed resources.
 */
data class LogoutConfirmationEvent(override val positiveAction: (() -> Unit)?) :
    DialogError(
        titleRes = R.string.profile_screen_logout_dialog_title,
        messageRes = R.string.profile_screen_logout_dialog_text,
        positiveRes = R.string.profile_screen_button_logout,
        negativeRes = R.string.dialog_button_cancel
    )
