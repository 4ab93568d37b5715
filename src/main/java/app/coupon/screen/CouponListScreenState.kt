package app.coupon.screen

import androidx.lifecycle.LiveData
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ToolbarModel
import coupon.model.CouponCell

/** What the coupon list screen shows: its toolbar, the code field and its button, and the list. */
interface CouponListScreenState {
    val toolbarState: LiveData<ToolbarModel>
    val addCodeInput: LiveData<CouponInputModel>
    val addCodeButton: LiveData<ButtonState>
    val listItems: LiveData<List<CouponCell>>
}
