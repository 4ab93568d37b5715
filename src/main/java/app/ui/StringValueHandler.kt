package app.ui

import app.deliveryorder.model.CouponInputModel

// Passes the new text on together with the model's key.
class StringValueHandler(
    private val onValueChanged: (String, Any?) -> Unit,
    private val valueHolder: CouponInputModel
) : (String) -> Unit {
    /**
     * The key lets one handler serve several input models.
     */
    override fun invoke(newValue: String) {
        onValueChanged.invoke(newValue, valueHolder.key)
    }
}
