/*
 * Bridges a checked-state callback to the screen state flow by setting whether the live location
 * sharing bottom sheet is visible.
 */
package app.menu

import kotlinx.coroutines.flow.update

internal class LiveLocationDialogRef(private val viewModel: MenuViewModel) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        // update applies the copy atomically, so concurrent writers cannot overwrite each other's
        // changes.
        viewModel.showLiveLocationDialog.update { current -> current.copy(isLiveLocationSharingBottomSheetVisible = shown) }
    }
}
