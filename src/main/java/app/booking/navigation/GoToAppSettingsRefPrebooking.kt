/*
 * Calls goToAppSettings on the held coordinator. Unlike the FunctionReferenceImpl wrappers, it
 * carries no reference metadata.
 */
package app.booking.navigation

import app.intent.AccountScreen
import navigation2.PlaceBookingCoordinatorImpl

class GoToAppSettingsRefPrebooking(private val coordinator: PlaceBookingCoordinatorImpl) : () -> Unit {
    override fun invoke() = (coordinator as AccountScreen).goToAppSettings()
}
