package app.booking.navigation

import app.intent.FavouritesScreen
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.DatePickerNavigatorHost

/**
 * Suspend-style reference; the continuation is forwarded, so invoke may return a suspension marker
 * instead of a value.
 */
class OnDeliveryOrderDismissedRefDelivery(host: DatePickerNavigatorHost) : FunctionReferenceImpl(
    1, host, FavouritesScreen::class.java, "onDeliveryOrderDismissed",
    "onDeliveryOrderDismissed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), (Continuation<Unit>?) -> Any? {
    override fun invoke(p1: Continuation<Unit>?): Any? = (receiver as FavouritesScreen).onDeliveryOrderDismissed(p1)
}
