/*
 * Callback for the toolbar's back icon, forwarding to the view model's requestDismiss.
 */
package app.profile.email

internal class DismissFunction(private val viewModel: EmailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.requestDismiss()
    }
}
