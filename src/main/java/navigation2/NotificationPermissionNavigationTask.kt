package navigation2

import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * Action 0 opens the notification permission dialog; any other value closes it, back to the step it was
 * opened from.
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
                coordinator.getNavController()?.popBackStack(R.id.nav_graph_booking_notification_permission_dialog_fragment, true)
            }
        }
    }
}
