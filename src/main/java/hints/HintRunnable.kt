package hints

import android.widget.Toast
import navigation2.ElnoViaCoordinatorImpl

/**
 * Shows the ride tracking's hint over the current screen as a toast (kind tags the call); nothing
 * calls it yet, and the screen the program shows it on is not in the tree.
 */
class HintRunnable(private val kind: Int, private val coordinator: ElnoViaCoordinatorImpl, private val hint: String?) : Runnable {
    override fun run() {
        coordinator.getNavController()?.context?.let { Toast.makeText(it, hint, Toast.LENGTH_LONG).show() }
    }
}
