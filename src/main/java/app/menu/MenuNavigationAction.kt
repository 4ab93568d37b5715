/*
 * Click handler that posts the same event as onDismiss and then opens the help screen.
 */
package app.menu

import app.network.Event

internal class MenuNavigationAction(private val viewModel: MenuViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigationEventLiveData.postValue(Event(DefaultMenuObject))
        viewModel.navigator.openHelpScreen()
    }
}
