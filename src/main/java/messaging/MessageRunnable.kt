package messaging

import androidx.appcompat.app.AlertDialog
import navigation2.ElnoViaCoordinatorImpl

/**
 * Shows the ride tracking's message (a title and its text) over the current screen as a dialog
 * (kind tags the call); nothing calls it yet, and the screen the program shows it on is not in the tree.
 */
class MessageRunnable(
    private val kind: Int,
    private val title: String,
    private val message: String,
    private val coordinator: ElnoViaCoordinatorImpl
) : Runnable {
    override fun run() {
        coordinator.getNavController()?.context?.let {
            AlertDialog.Builder(it).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
        }
    }
}
