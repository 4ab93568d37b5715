/*
 * Suspends while emitting the given map UI state into the view model's mapStateFlow.
 */
package app.booking3

import mapui.MapUiState

suspend fun updateMapStateCoroutine(viewModel: BookingViewModel, state:MapUiState) = viewModel.mapStateFlow.emit(state)
