/*
 * Lets callers open create-favourite by invoking this function; the action reaches the navigator
 * host's goToCreateFavourite unchanged.
 */
package app.di2

import com.belronex.core.domain.model.DomainNavigationParams
import navigation2.DatePickerNavigatorHost

class CreateFavouriteRef(private val target: DatePickerNavigatorHost) :
    (DomainNavigationParams.CreateFavourite) -> Unit {
    override fun invoke(action: DomainNavigationParams.CreateFavourite) {
        target.goToCreateFavourite(action)
    }
}
