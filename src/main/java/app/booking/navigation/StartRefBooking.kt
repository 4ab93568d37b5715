/*
 * Binds start on the history coordinator as a two-argument function owned by BookingScreen, in the
 * JVM form of a suspend function taking navigation params.
 */
package app.booking.navigation

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl
import com.belronex.core.domain.model.DomainNavigationParams
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 counts the params and the trailing continuation from the descriptor. Invoke passes both
 * on in order, nulls included, and returns the target's result.
 */
class StartRefBooking(coordinator: HistoryCoordinatorImpl) : FunctionReferenceImpl(
    2, coordinator, BookingScreen::class.java, "start",
    "start(Lcom/belronex/core/domain/model/DomainNavigationParams;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), (DomainNavigationParams?, Continuation<Unit>?) -> Any? {
    override fun invoke(p1: DomainNavigationParams?, p2: Continuation<Unit>?): Any? =
        (receiver as BookingScreen).start(p1, p2)
}
