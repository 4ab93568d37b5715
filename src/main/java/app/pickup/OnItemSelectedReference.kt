/*
 * Handles a tap on a suggestion id by looking it up among the view model's favourites, and ignores
 * it unless the result is an AutoCompleteFavourite. For a favourite it launches one coroutine on
 * the default dispatcher. That coroutine records an analytics event, stores the favourite's
 * address for the default address field, and then signals completion.
 */
package app.pickup

import address.autocomplete.AutoCompleteFavourite
import androidx.lifecycle.viewModelScope
import app.analytics.events.CustomFavouriteSelected
import app.analytics.events.HomeFavouriteSelected
import app.analytics.events.WorkFavouriteSelected
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.base.trackSuspend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import presentation.DefaultAddressFieldType

class OnItemSelectedReference(private val viewModel: PickupViewModel) : (String) -> Unit {

    override fun invoke(p0: String) {
        val selectedItem = viewModel.findFavourite(p0)

        if (selectedItem != null && selectedItem is AutoCompleteFavourite) {
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                val favourite = selectedItem.favourite
                // HOME, WORK and CUSTOM each map to their own event; any other type skips tracking
                // but is still stored.
                when (favourite.type) {
                    DomainFavouriteType.HOME -> trackSuspend(viewModel.tracker, HomeFavouriteSelected)
                    DomainFavouriteType.WORK -> trackSuspend(viewModel.tracker, WorkFavouriteSelected)
                    DomainFavouriteType.CUSTOM -> trackSuspend(viewModel.tracker, CustomFavouriteSelected)
                    else -> Unit
                }

                // Runs after tracking and before onFavouriteCompleted, in that order within the
                // one coroutine.
                viewModel.locationSource.updateFavouriteAddress(
                    type = DefaultAddressFieldType.instance,
                    value = favourite.address
                )
                viewModel.onFavouriteCompleted()
            }
        }
    }

}
