/*
 * Writes the given state straight into bottomSheetState, with no other effects.
 */
package app.booking3

import presentation.BookingUiState as PresentationState

internal suspend fun BookingViewModel.setBottomSheetState(state: PresentationState) {
    bottomSheetState.value = state
}
