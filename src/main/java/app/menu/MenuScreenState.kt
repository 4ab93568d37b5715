/*
 * Immutable menu screen state; the live location sheet starts hidden.
 */
package app.menu

data class MenuScreenState(
    val isLiveLocationSharingBottomSheetVisible: Boolean = false,
)
