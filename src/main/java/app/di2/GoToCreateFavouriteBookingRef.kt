/*
 * Takes a CreateFavourite navigation parameter and passes it unchanged to goToCreateFavourite on
 * the receiver cast as BookingScreen. The cast throws if the receiver lacks that type.
 */
package app.di2

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl
import com.belronex.core.domain.model.DomainNavigationParams

class GoToCreateFavouriteBookingRef(
    private val receiver: HistoryCoordinatorImpl
) : (DomainNavigationParams.CreateFavourite) -> Unit {
    override fun invoke(params: DomainNavigationParams.CreateFavourite) {
        (receiver as BookingScreen).goToCreateFavourite(params)
    }
}
