/*
 * Posts true to isNotesInput only when getBookingNotes returns ActionResult.Idle, and false
 * otherwise.
 */
package offer

import result.ActionResult

private suspend fun fetchBookingNotes(viewModel: OfferViewModelImpl) =
    viewModel.isNotesInput.postValue(viewModel.userRepository.getBookingNotes() is ActionResult.Idle)
