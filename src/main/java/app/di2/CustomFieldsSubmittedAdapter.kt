/*
 * Each call runs onFleetsLoaded and then sendBookingRequest on the offer view model, in that
 * order.
 */
package app.di2

import offer.OfferViewModelImpl

class CustomFieldsSubmittedAdapter(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.onFleetsLoaded()
        viewModel.sendBookingRequest()
    }
}
