/*
 * Opens the favourite actions for the given favourite by forwarding it to the navigator host.
 */
package app.di2

import com.belronex.core.domain.model.favourites.DomainFavourite
import navigation2.DatePickerNavigatorHost

class FavouriteActionsRef(private val target: DatePickerNavigatorHost) :
    (DomainFavourite) -> Unit {
    override fun invoke(p: DomainFavourite) {
        target.goToFavouriteActions(p)
    }
}
