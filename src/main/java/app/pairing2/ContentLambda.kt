/*
 * Packs the arguments of one ImageFromUrl call into a function object, so Compose can re-run that
 * call later with a new composer.
 */
package app.pairing2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.updateChangedFlags
import androidx.compose.ui.Modifier

class ContentLambda(
    private val text: String,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed argument is ignored. The stored flags get their lowest bit set
        // before being updated.
        val changedFlagsUpdated = updateChangedFlags(changedFlags or 0x1)
        ImageFromUrl(text, modifier, composer, changedFlagsUpdated, flags)
    }
}
