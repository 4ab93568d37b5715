package b5

import com.belronex.core.domain.model.favourites.DomainFavourite
import navigation2.PlaceBookingCoordinatorImpl

/** The place-booking coordinator's step for a favourite's actions, whose screen is not in the booking graph: it opens nothing. */
class d_2(private val step: Int, private val favourite: DomainFavourite, private val coordinator: PlaceBookingCoordinatorImpl) :
    Runnable {
    override fun run() {
    }
}
