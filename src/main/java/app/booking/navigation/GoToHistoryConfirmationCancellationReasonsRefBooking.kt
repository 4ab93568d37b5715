/*
 * Binds goToHistoryConfirmationCancellationReasons on the history coordinator in the JVM shape of
 * a suspend function, which takes a continuation in and returns an Object.
 */
package app.booking.navigation

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity is 1 because the descriptor counts the continuation; invoke returns whatever the target
 * returns.
 */
class GoToHistoryConfirmationCancellationReasonsRefBooking(coordinator: HistoryCoordinatorImpl) : FunctionReferenceImpl(
    1, coordinator, BookingScreen::class.java, "goToHistoryConfirmationCancellationReasons",
    "goToHistoryConfirmationCancellationReasons(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), (Continuation<Unit>?) -> Any? {
    // The continuation is not passed on to the target.
    override fun invoke(p1: Continuation<Unit>?): Any? =
        (receiver as BookingScreen).goToHistoryConfirmationCancellationReasons()
}
