/*
 * Click handler that runs the view model's goToMenu, which covers both tracking and navigation.
 */
package app.menu

internal class GoToMenuRef(private val viewModel: MenuViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.goToMenu()
    }
}
