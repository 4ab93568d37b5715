package navigation2

import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * Action 0 opens the notification permission dialog; any other value returns to pickup address.
 */
class NotificationPermissionNavigationTask(
    private val coordinator: ElnoViaCoordinatorImpl,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                coordinator.getNavController()?.navigate(
                    R.id.nav_graph_booking_action_notification_permission_dialog_fragment, null
                )
            }

            else -> {
                // Keeps pickup address on the stack because inclusive is false.
                coordinator.getNavController()?.popBackStack(R.id.nav_graph_booking_pickup_address, false)
            }
        }
    }
}
