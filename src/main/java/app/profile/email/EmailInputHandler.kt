/*
 * Text-change callback of the email field; each new value goes straight to onEmailChanged.
 */
package app.profile.email

internal class EmailInputHandler(private val viewModel: EmailViewModel) : (String, Any?) -> Unit {
    override fun invoke(value: String, attachments: Any?) {
        viewModel.onEmailChanged(value)
    }
}
