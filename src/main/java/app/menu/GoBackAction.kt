/*
 * Click handler that asks the navigator to go back, like the toolbar icon.
 */
package app.menu

internal class GoBackAction(private val viewModel: MenuViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigator.goBack()
    }
}
