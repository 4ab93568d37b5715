/*
 * Passes the booking date from the feature flags to applyPreBookTime, or passes null when getting
 * it fails.
 */
package offer

import result.DataResult

private suspend fun fetchDate(viewModel: OfferViewModelImpl) {
    when (val result = viewModel.featureFlags.getBookingDate()) {
        is DataResult.Success -> viewModel.applyPreBookTime(result.data)
        is DataResult.Error -> viewModel.applyPreBookTime(null)
    }
}
