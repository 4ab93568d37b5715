/*
 * Loads the session coupon into appliedPromo, using null on an error, then posts to isBookNowInput
 * whether a promo is applied.
 */
package offer

import result.DataResult

private suspend fun fetchCoupon(viewModel: OfferViewModelImpl) {
    viewModel.appliedPromo = when (val result = viewModel.sessionManager.getCoupon()) {
        is DataResult.Success -> result.data
        is DataResult.Error -> null
    }
    viewModel.isBookNowInput.postValue(viewModel.appliedPromo != null)
}
