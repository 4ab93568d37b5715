package app.ui

import androidx.compose.runtime.Composer

// Restarts the loading spinner with the captured color.
class SingleValueContent(
    private val changedFlags: Int,
    private val color: Long
) : (Composer, Int) -> Unit {
    /**
     * Bit 1 is set on the captured flags so the restarted call updates itself.
     */
    override fun invoke(composer: Composer, i: Int) {
        LoadingSpinner(color, composer, a10.c_2.A0(changedFlags or 1))
    }
}
