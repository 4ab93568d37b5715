/*
 * Maps a payment method to the down-arrow drawable only when its cell model has a click handler. A
 * null item, cell model or handler yields no icon.
 */
package app.pairing2

import android.graphics.drawable.Drawable
import app.payments.methods.PaymentMethodItem
import resources.StringResources
import com.ralvirex.taxibooker.lataxis.newcastle.R

class ArrowDownIconMapper(private val viewModel: PairingFinalizationViewModel) : Function1<PaymentMethodItem?, Drawable?> {
    override fun invoke(paymentMethod: PaymentMethodItem?): Drawable? =
        if (paymentMethod?.cellModel?.onClick != null) {
            StringResources.getDrawable(viewModel, R.drawable.ic_arrow_down)
        } else {
            null
        }
}
