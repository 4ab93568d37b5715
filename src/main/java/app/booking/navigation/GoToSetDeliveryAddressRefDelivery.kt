package app.booking.navigation

import app.intent.FavouritesScreen
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.DatePickerNavigatorHost

/**
 * Bound reference to goToSetDeliveryAddress; the host must be a FavouritesScreen or invoke throws
 * ClassCastException.
 */
class GoToSetDeliveryAddressRefDelivery(host: DatePickerNavigatorHost) : FunctionReferenceImpl(
    0, host, FavouritesScreen::class.java, "goToSetDeliveryAddress", "goToSetDeliveryAddress()V", 0
), () -> Unit {
    override fun invoke() = (receiver as FavouritesScreen).goToSetDeliveryAddress()
}
