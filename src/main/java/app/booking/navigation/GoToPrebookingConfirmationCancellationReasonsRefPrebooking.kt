package app.booking.navigation

import app.intent.AccountScreen
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.PlaceBookingCoordinatorImpl

/**
 * The descriptor declares a continuation, so arity is 1; it is passed on to the target, whose
 * result is returned unchanged.
 */
class GoToPrebookingConfirmationCancellationReasonsRefPrebooking(coordinator: PlaceBookingCoordinatorImpl) :
    FunctionReferenceImpl(
        1, coordinator, AccountScreen::class.java, "goToPrebookingConfirmationCancellationReasons",
        "goToPrebookingConfirmationCancellationReasons(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
    ), (Continuation<Unit>?) -> Any? {
    override fun invoke(p1: Continuation<Unit>?): Any? =
        (receiver as AccountScreen).goToPrebookingConfirmationCancellationReasons(p1)
}
