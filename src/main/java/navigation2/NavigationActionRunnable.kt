/*
 * A Runnable that keeps an owner and an int action code, and when it runs it acts on the owner's
 * nav controller by that code.
 */
package navigation2

import com.ralvirex.taxibooker.lataxis.newcastle.R
import flows.NavigationFlows

class NavigationActionRunnable(
    private val owner: DestinationViewModelHolder,
    private val action: Int
) : Runnable {
    override fun run() {
            when (action) {
                0 -> {
                    // With no nav controller this call is skipped, but the flow navigation below
                    // still runs.
                    owner.getNavController()?.p()
                    owner.flowNavigator.navigate(
                        NavigationFlows.defaultFlow,
                        null
                    )
                }
                else -> {
                    // Every code other than 0 comes here, passing the pickup-address id and false.
                    owner.getNavController()?.q(
                        R.id.nav_graph_booking_pickup_address,
                        false
                    )
                }
            }
    }
}
