package app.payment.ui

import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ToolbarModel

/** The card details form: its toolbar, its fields, and whether a save is running. */
data class CardDetailsViewState(
    val toolbar: ToolbarModel = ToolbarModel(),
    val cardNumber: CouponInputModel = CouponInputModel(),
    val expiry: CouponInputModel = CouponInputModel(),
    val cvc: CouponInputModel = CouponInputModel(),
    val name: CouponInputModel? = null,
    val country: CouponInputModel? = null,
    val postal: CouponInputModel? = null,
    val saveLoading: Boolean = false,
)

/** [element] first, then the rest of the list. */
fun <T> List<T>.startWithElement(element: T): List<T> = listOf(element) + this
