package app.payments.methods

import android.graphics.drawable.Drawable
import app.offers.Selectable
import app.ui.components.CellModel

/**
 * Selection state defaults to false and the icon to none.
 */
data class PaymentMethodItemModel(
    val cellModel: CellModel,
    override val isSelected: Boolean = false,
    val iconDrawable: Drawable? = null,
) : ListItemModel, Selectable

/** The name the offer and delivery screens give the payment method row. */
typealias PaymentMethodItem = PaymentMethodItemModel
