/*
 * Describes the dialog shown when a corporation does not exist, with a fixed title and message and
 * an optional dismiss callback that defaults to null.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R
import nu.NoArgFunction

data class CorporationDoesNotExistError(
    override val onDismiss: NoArgFunction<Unit>? = null,
) : DialogError(
    title = R.string.error_loginSignUp_corporation_does_not_exist_title,
    description = R.string.error_loginSignUp_corporation_does_not_exist_message,
    onDismiss = onDismiss,
)
