package r5

import androidx.core.os.bundleOf
import com.belronex.core.presentation.AddressFieldType
import com.ralvirex.taxibooker.lataxis.newcastle.R
import navigation2.PlaceBookingCoordinatorImpl

/** The place-booking coordinator's address search step: opens the search focused on the field asked for. */
class p_2(
    private val enabled: Boolean,
    private val type: AddressFieldType,
    private val coordinator: PlaceBookingCoordinatorImpl
) : Runnable {
    override fun run() {
        coordinator.getNavController()?.navigate(R.id.nav_graph_booking_action_address_search, bundleOf("focusedField" to type))
    }
}
