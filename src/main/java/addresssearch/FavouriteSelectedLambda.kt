/*
 * Runs as a coroutine block after a favourite suggestion is picked. It maps the favourite's type
 * to one analytics event and sends it through the view model's event tracker with trackSuspend.
 */
package addresssearch

import address.autocomplete.AutoCompleteFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.base.trackSuspend
import kotlinx.coroutines.CoroutineScope
import app.analytics.favourites.CreateCustomFavouriteEvent
import app.analytics.favourites.CreateHomeFavouriteEvent
import app.analytics.favourites.CreateWorkFavouriteEvent

/**
 * Tracks the event matching the type of the selected favourite.
 */
class FavouriteSelectedLambda(private val favourite: AutoCompleteFavourite,
                              private val viewModel: AddressViewModel)
    : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // HOME, WORK and CUSTOM each send their own create event. Any other type sends nothing,
        // and the block still completes normally.
        when (favourite.favourite.type) {
            DomainFavouriteType.HOME -> trackSuspend(viewModel.eventTracker, CreateHomeFavouriteEvent)
            DomainFavouriteType.WORK -> trackSuspend(viewModel.eventTracker, CreateWorkFavouriteEvent)
            DomainFavouriteType.CUSTOM -> trackSuspend(viewModel.eventTracker, CreateCustomFavouriteEvent)
            else -> {}
        }
    }
}
