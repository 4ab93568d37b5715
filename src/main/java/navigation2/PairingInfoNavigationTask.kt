/*
 * Runs one pairing navigation step: code 1 pops only the top entry, and every other code pops back
 * through the pairing info selection destination.
 */
package navigation2

import com.ralvirex.taxibooker.lataxis.newcastle.R

class PairingInfoNavigationTask(
    private val navigator: DestinationViewModelHolder,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // true makes the pop inclusive, so the selection destination itself is also
                // removed; if it is not on the stack, nothing is popped.
                navigator.getNavController()?.popBackStack(R.id.nav_graph_pairing_pairing_info_selection, true)
            }

            1 -> {
                navigator.getNavController()?.popBackStack()
            }

            else -> {
                navigator.getNavController()
                    ?.popBackStack(R.id.nav_graph_pairing_pairing_info_selection, true)
            }
        }
    }
}
