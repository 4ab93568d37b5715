/*
 * Dialog for a failed pre-authorisation with fixed texts; the caller's dismiss handler is exposed
 * through the onDismiss override.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R
import paymentauthorization.PreAuthErrorDismissedFunction

data class PreauthErrorEvent(
    override val onDismiss: PreAuthErrorDismissedFunction?,
) : DialogError(
    title = R.string.elnoVia_dialog_title_preAuthFailed,
    description = R.string.elnoVia_dialog_text_preAuthFailed,
)
