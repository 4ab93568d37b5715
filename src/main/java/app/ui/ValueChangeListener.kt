/*
 * Adapts a one-argument text callback to onValueChange by adding state.payload, read anew at each
 * call.
 */
package app.ui

import app.deliveryorder.model.CouponInputModel

class ValueChangeListener(
    val onValueChange : (String, Any?) -> Unit,
    val state : CouponInputModel
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        onValueChange(it, state.payload)
    }
}
