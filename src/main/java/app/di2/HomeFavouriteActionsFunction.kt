/*
 * Wraps a DestinationViewModelHolder as a DomainFavourite callback: invoke casts the holder to
 * HomeScreen and calls goToFavouriteActions with the favourite, so a holder that is not a
 * HomeScreen throws at call time.
 */
package app.di2

import navigation2.DestinationViewModelHolder
import app.intent.HomeScreen
import com.belronex.core.domain.model.favourites.DomainFavourite
import kotlin.jvm.internal.FunctionReferenceImpl

class HomeFavouriteActionsFunction(holder: DestinationViewModelHolder) : FunctionReferenceImpl(
    1,
    holder,
    HomeScreen::class.java,
    "goToFavouriteActions",
    "goToFavouriteActions(Lcom/belronex/core/domain/model/favourites/DomainFavourite;)V",
    0
), (DomainFavourite) -> Unit {
    override fun invoke(favourite: DomainFavourite) {
        (receiver as HomeScreen).goToFavouriteActions(favourite)
    }
}
