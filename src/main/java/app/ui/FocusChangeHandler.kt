package app.ui

import app.deliveryorder.model.CouponInputModel

// Reports the field as focused together with the model's key.
class FocusChangeHandler(private val handler: CouponInputModel) : (h1.w_2) -> Unit {
    override fun invoke(focusState: h1.w_2) {
        // Only gaining focus is reported; losing focus sends nothing.
        if (focusState.a()) {
            handler.onFocusChange.invoke(true, handler.key)
        }
    }
}
