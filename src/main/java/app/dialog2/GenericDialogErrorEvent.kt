/*
 * Generic error dialog with fixed title and subtitle; both the on-shown and dismiss callbacks are
 * optional and default to null.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R
import nu.NoArgFunction

data class GenericDialogErrorEvent(
    override val onShownCallback: NoArgFunction<Unit>? = null,
    override val onDismiss: NoArgFunction<Unit>? = null,
) : DialogError(
    title = R.string.generic_error_title,
    description = R.string.generic_error_subtitle,
) {
    /**
     * Exposes the constructor's on-shown callback through the shared onShown member.
     */
    override val onShown: NoArgFunction<Unit>?
        get() = onShownCallback
}
