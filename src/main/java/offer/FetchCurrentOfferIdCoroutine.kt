/*
 * Suspending wrapper that simply delegates to the view model's fetchCurrentOfferId.
 */
package offer

suspend fun fetchCurrentOfferId(viewModel: OfferViewModelImpl) = viewModel.fetchCurrentOfferId()
