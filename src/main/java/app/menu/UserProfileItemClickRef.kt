/*
 * Click handler that asks the navigator to open the home screen.
 */
package app.menu

internal class UserProfileItemClickRef(private val viewModel: MenuViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigator.openHomeScreen()
    }
}
