/*
 * Dialog event with fixed title and message resources; the caller's dismiss callback is also
 * passed to the base as onDismissCallback.
 */
package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

data class TooManyAttemptsError(
    override val onDismiss: (() -> Unit)? = null
) : DialogError(
    titleResId = R.string.error_loginSignUp_too_many_attempts_title,
    descriptionResId = R.string.error_loginSignUp_too_many_attempts_message,
    onDismissCallback = onDismiss
)
