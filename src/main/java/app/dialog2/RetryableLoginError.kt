package app.dialog2

import com.ralvirex.taxibooker.lataxis.newcastle.R

/** The sign-in was refused (its challenge expired); closing the dialog runs [onDismiss], which signs in again. */
data class RetryableLoginError(
    override val onDismiss: (() -> Unit)? = null
) : DialogError(
    titleResId = R.string.error_loginSignUp_challenge_expired_title,
    descriptionResId = R.string.error_loginSignUp_challenge_expired_message,
    onDismissCallback = onDismiss
)
