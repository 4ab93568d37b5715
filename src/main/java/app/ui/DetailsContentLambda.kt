/*
 * Wraps one ErrorMessage call as a (Composer, Int) function, so the same text, modifier and flags
 * can be called again later.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Re-runs ErrorMessage with the captured arguments.
 */
class DetailsContentLambda(val text: String, val modifier: Modifier, val changed: Int, val defaults: Int) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, i: Int) {
        // Sets bit 1 in changed before updateChangedFlags adjusts it; the incoming i is ignored.
        ErrorMessage(text, modifier, composer, updateChangedFlags(changed or 1), defaults)
    }
}
