/*
 * Binds goToEditFavourite on the history coordinator as a one-argument function owned by
 * BookingScreen.
 */
package app.booking.navigation

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl
import com.belronex.core.domain.model.DomainNavigationParams
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The $ in the descriptor marks EditFavourite as a class nested in DomainNavigationParams, which
 * matches the parameter type of invoke.
 */
class GoToEditFavouriteRefBooking(coordinator: HistoryCoordinatorImpl) : FunctionReferenceImpl(
    1, coordinator, BookingScreen::class.java, "goToEditFavourite",
    "goToEditFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$EditFavourite;)V", 0
), (DomainNavigationParams.EditFavourite) -> Unit {
    override fun invoke(p1: DomainNavigationParams.EditFavourite) = (receiver as BookingScreen).goToEditFavourite(p1)
}
