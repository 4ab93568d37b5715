/*
 * Click handler that sets the live location sharing bottom sheet visible in the screen state flow.
 */
package app.menu

import kotlinx.coroutines.flow.update

internal class ShowLiveLocationDialogAction(private val viewModel: MenuViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showLiveLocationDialog.update { current -> current.copy(isLiveLocationSharingBottomSheetVisible = true) }
    }
}
