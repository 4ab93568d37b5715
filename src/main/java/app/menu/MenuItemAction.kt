/*
 * Click handler that asks the navigator to track a flow event.
 */
package app.menu

internal class MenuItemAction(private val viewModel: MenuViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigator.trackFlowEvent()
    }
}
