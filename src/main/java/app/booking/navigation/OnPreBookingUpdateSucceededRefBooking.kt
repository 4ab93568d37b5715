package app.booking.navigation

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Suspend-style reference; arity 1 counts the continuation, which is forwarded, so invoke may
 * return a suspension marker.
 */
class OnPreBookingUpdateSucceededRefBooking(coordinator: HistoryCoordinatorImpl) : FunctionReferenceImpl(
    1, coordinator, BookingScreen::class.java, "onPreBookingUpdateSucceeded",
    "onPreBookingUpdateSucceeded(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), (Continuation<Unit>?) -> Any? {
    override fun invoke(p1: Continuation<Unit>?): Any? = (receiver as BookingScreen).onPreBookingUpdateSucceeded(p1)
}
