/*
 * Fetches the book-now flag, then the prebook flag, and posts configLoaded true after both return.
 */
package offer

private suspend fun fetchConfig(viewModel: OfferViewModelImpl) {
    viewModel.fetchBookNowEnabled()
    viewModel.fetchPrebookEnabled()
    viewModel.configLoaded.postValue(true)
}
