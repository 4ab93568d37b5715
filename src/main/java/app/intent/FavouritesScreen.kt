package app.intent

import app.model2.UiAction
import com.belronex.core.domain.model.favourites.DomainFavourite

/**
 * The delivery coordinator (navigation2.DatePickerNavigatorHost): the delivery order's steps in the home screen's
 * sheet, under the names that the program's references to it call. [handleAction] opens the delivery order form.
 */
interface FavouritesScreen : ActionHandler {
    fun goToDateSelection()
    fun goToPaymentSelector()
    suspend fun onDeliveryConfirmed()
    suspend fun onDeliveryOrderDismissed()
    fun goToSetPickupAddress()
    fun goToSetDeliveryAddress()
    fun onPickupAddressDismissed()
    fun onDeliveryAddressDismissed()
    fun goToCreateFavourite(params: UiAction.CreateFavourite)
    fun goToFavouriteActions(favourite: DomainFavourite)
}
