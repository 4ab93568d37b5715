/*
 * Contract for a view model that loads options as a suspend DataResult. It exposes delivery order
 * state, coupon input and list items as r0_2 values, one p0_2 observable and an untyped item list.
 */
package app.prinevik

import androidx.lifecycle.p0_2
import androidx.lifecycle.r0_2
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.DeliveryOrderState
import app.listitems.ListItemModel
import app.options.OptionModel
import com.belronex.passengerapp.presentation.base.ViewModelContract
import result.DataResult

interface PrineVikViewModel : ViewModelContract {
    suspend fun loadOptions(): DataResult<List<OptionModel>>

    fun deliveryOrderState(): r0_2<DeliveryOrderState>

    fun couponInput(): r0_2<CouponInputModel>

    fun listItems(): r0_2<List<ListItemModel>>

    fun observableState(): p0_2<*>

    fun itemList(): ArrayList<*>
}
