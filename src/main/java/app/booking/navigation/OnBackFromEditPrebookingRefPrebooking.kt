/*
 * Binds onBackFromEditPrebooking on the coordinator in the JVM form of a suspend function. Arity 1
 * counts the continuation, which invoke hands to the target; the result is returned unchanged.
 */
package app.booking.navigation

import app.intent.AccountScreen
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.PlaceBookingCoordinatorImpl

class OnBackFromEditPrebookingRefPrebooking(coordinator: PlaceBookingCoordinatorImpl) : FunctionReferenceImpl(
    1, coordinator, AccountScreen::class.java, "onBackFromEditPrebooking",
    "onBackFromEditPrebooking(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), (Continuation<Unit>?) -> Any? {
    override fun invoke(p1: Continuation<Unit>?): Any? = (receiver as AccountScreen).onBackFromEditPrebooking(p1)
}
