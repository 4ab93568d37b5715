package app.booking.navigation

import app.intent.FavouritesScreen
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.DatePickerNavigatorHost

/**
 * Bound reference to goToSetPickupAddress; the host must be a FavouritesScreen or invoke throws
 * ClassCastException.
 */
class GoToSetPickupAddressRefDelivery(host: DatePickerNavigatorHost) : FunctionReferenceImpl(
    0, host, FavouritesScreen::class.java, "goToSetPickupAddress", "goToSetPickupAddress()V", 0
), () -> Unit {
    override fun invoke() = (receiver as FavouritesScreen).goToSetPickupAddress()
}
