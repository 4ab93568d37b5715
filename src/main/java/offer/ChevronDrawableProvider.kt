/*
 * Gives a payment method item the ic_chevron_small_down drawable only when its cellModel has an
 * onClick. A null item, null cellModel or null onClick yields null.
 */
package offer

import resources.getDrawable

private class ChevronDrawableProvider(private val viewModel: OfferViewModelImpl) : (app.payments.methods.PaymentMethodItem?) -> android.graphics.drawable.Drawable? {
    override fun invoke(v: app.payments.methods.PaymentMethodItem?): android.graphics.drawable.Drawable? =
        v?.cellModel?.takeIf { it.onClick != null }?.run {
            viewModel.getDrawable(com.ralvirex.taxibooker.lataxis.newcastle.R.drawable.ic_chevron_small_down)
        }
}
