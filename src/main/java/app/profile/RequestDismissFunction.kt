/*
 * A callable that forwards a dismiss request straight to the view model.
 */
package app.profile

internal class RequestDismissFunction(
    private val viewModel: UserProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.requestDismiss()
    }
}
