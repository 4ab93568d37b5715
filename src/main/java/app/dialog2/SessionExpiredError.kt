/*
 * Dialog for expired login credentials, passing the dismiss handler and the positive click handler
 * to DialogError and exposing the on-shown callback through onShown.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R
import nu.NoArgFunction

/**
 * Every parameter defaults to null, so SessionExpiredError() is a valid dialog with no callbacks.
 */
data class SessionExpiredError(
    override val onShownCallback: NoArgFunction<Unit>? = null,
    override val onDismiss: NoArgFunction<Unit>? = null,
    val onPositiveClick: NoArgFunction<Unit>? = null,
) : DialogError(
    title = R.string.error_loginSignUp_credential_expired_title,
    description = R.string.error_loginSignUp_credential_expired_message,
    onDismiss = onDismiss,
    positiveCallback = onPositiveClick,
) {
    override val onShown: NoArgFunction<Unit>?
        get() = onShownCallback
}
