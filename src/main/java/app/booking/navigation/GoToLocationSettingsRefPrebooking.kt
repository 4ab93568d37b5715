/*
 * Binds goToLocationSettings on the coordinator in the JVM form of a suspend function, taking a
 * continuation and returning Object.
 */
package app.booking.navigation

import app.intent.AccountScreen
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.PlaceBookingCoordinatorImpl

class GoToLocationSettingsRefPrebooking(coordinator: PlaceBookingCoordinatorImpl) : FunctionReferenceImpl(
    1, coordinator, AccountScreen::class.java, "goToLocationSettings",
    "goToLocationSettings(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), (Continuation<Unit>?) -> Any? {
    /**
     * The continuation, null included, goes straight to the target, and its result is returned
     * unchanged.
     */
    override fun invoke(p1: Continuation<Unit>?): Any? = (receiver as AccountScreen).goToLocationSettings(p1)
}
