/*
 * Callback that clears the email field by sending an empty string through onEmailChanged.
 */
package app.profile.email

internal class ClearEmailAction(private val viewModel: EmailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onEmailChanged("")
    }
}
