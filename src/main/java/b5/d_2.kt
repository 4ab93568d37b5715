package b5

import androidx.core.os.bundleOf
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.ralvirex.taxibooker.lataxis.newcastle.R
import navigation2.PlaceBookingCoordinatorImpl

/** The place-booking coordinator's step for a favourite's actions (2): opens the favourite actions sheet on it. */
class d_2(private val step: Int, private val favourite: DomainFavourite, private val coordinator: PlaceBookingCoordinatorImpl) :
    Runnable {
    override fun run() {
        if (step == 2) coordinator.getNavController()?.navigate(R.id.nav_graph_booking_action_favourite_actions, bundleOf("favourite" to favourite))
    }
}
