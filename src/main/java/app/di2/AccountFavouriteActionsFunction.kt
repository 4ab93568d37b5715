/*
 * Adapts a BookingCoordinatorImpl into a one-argument callback: invoking it with a DomainFavourite
 * casts the stored receiver to AccountScreen and calls goToFavouriteActions, so the coordinator
 * must implement AccountScreen.
 */
package app.di2

import app.coordinator.BookingCoordinatorImpl
import app.intent.AccountScreen
import com.belronex.core.domain.model.favourites.DomainFavourite
import kotlin.jvm.internal.FunctionReferenceImpl

class AccountFavouriteActionsFunction(coordinator: BookingCoordinatorImpl) : FunctionReferenceImpl(
    1,
    coordinator,
    AccountScreen::class.java,
    "goToFavouriteActions",
    "goToFavouriteActions(Lcom/belronex/core/domain/model/favourites/DomainFavourite;)V",
    0
), (DomainFavourite) -> Unit {
    override fun invoke(favourite: DomainFavourite) {
        (receiver as AccountScreen).goToFavouriteActions(favourite)
    }
}
