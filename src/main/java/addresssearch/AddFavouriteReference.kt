package addresssearch

import com.belronex.core.domain.model.favourites.DomainFavouriteType
import app.model2.UiAction

/**
 * A function called when adding a favourite address.
 *
 * @param viewModel The [AddressViewModel] that contains the function that should be called
 * when a favourite is added.
 */
class AddFavouriteReference(private val viewModel: AddressViewModel) : (DomainFavouriteType) -> Unit {
    override fun invoke(favouriteType: DomainFavouriteType) {
        // When no place-selected listener is set, the request to create a favourite is dropped.
        viewModel.onPlaceSelected?.invoke(UiAction.CreateFavourite(favouriteType))
    }
}
