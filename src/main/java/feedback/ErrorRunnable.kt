package feedback

import android.widget.Toast
import navigation2.ElnoViaCoordinatorImpl

/**
 * Shows the ride tracking's text over the current screen as a toast (kind tags the call); nothing
 * calls it yet, and the screen the program shows it on is not in the tree.
 */
class ErrorRunnable(private val kind: Int, private val coordinator: ElnoViaCoordinatorImpl, private val text: String?) : Runnable {
    override fun run() {
        coordinator.getNavController()?.context?.let { Toast.makeText(it, text, Toast.LENGTH_LONG).show() }
    }
}
