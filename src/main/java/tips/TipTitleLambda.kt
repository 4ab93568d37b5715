/*
 * Calls TipTitle with the captured header model. Bit 0 of the stored changed flags is set so the
 * call runs as forced, and the incoming flags are ignored.
 */
package tips

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.components.HeaderCellModel

class TipTitleLambda(
    private val titleState: HeaderCellModel,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        TipTitle(titleState, composer, updateChangedFlags(changedFlags or 1))
    }
}
