/*
 * Calls updateOfferCards on every invocation, whatever OfferItem or null it receives.
 */
package offer

import app.deliveryorder.model.OfferItem

private class OfferResultHandler3(val viewModel: OfferViewModelImpl) :
        kotlin.jvm.functions.Function1<OfferItem?, kotlin.Unit> {
    override fun invoke(p1: OfferItem?) {
        viewModel.updateOfferCards()
    }
}
