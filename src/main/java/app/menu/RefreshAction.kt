/*
 * Click handler that calls sendEventWithBundle, the same call as the promo codes item.
 */
package app.menu

internal class RefreshAction(private val viewModel: MenuViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigator.sendEventWithBundle()
    }
}
