package app.di2

import booking2.HistoryCoordinatorImpl
import booking2.BookingScreen
import com.belronex.core.domain.model.booking.DomainBooking
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 includes the continuation of the suspend function along with the booking.
 */
class ElnoViaFunction(coordinator: HistoryCoordinatorImpl) : FunctionReferenceImpl(
    2,
    coordinator,
    BookingScreen::class.java,
    "goToElnoVia",
    "goToElnoVia(Lcom/belronex/core/domain/model/booking/DomainBooking;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), suspend (DomainBooking) -> Unit {
    /**
     * The cast requires the history coordinator to implement BookingScreen, otherwise it throws.
     */
    override suspend fun invoke(booking: DomainBooking) {
        (receiver as BookingScreen).goToElnoVia(booking)
    }
}
