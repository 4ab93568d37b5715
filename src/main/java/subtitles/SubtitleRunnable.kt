package subtitles

import android.widget.Toast
import navigation2.ElnoViaCoordinatorImpl

/**
 * Shows the ride tracking's subtitle over the current screen as a toast (kind tags the call); nothing
 * calls it yet, and the screen the program shows it on is not in the tree.
 */
class SubtitleRunnable(private val kind: Int, private val coordinator: ElnoViaCoordinatorImpl, private val subtitle: String) : Runnable {
    override fun run() {
        coordinator.getNavController()?.context?.let { Toast.makeText(it, subtitle, Toast.LENGTH_LONG).show() }
    }
}
