/*
 * Calls TipsHeader with a captured header model. Bit 0 of the stored changed flags is set so
 * Compose treats the call as forced, and the incoming flags are ignored.
 */
package tips

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.components.HeaderCellModel

class TipHeaderLambda(
    private val headerState: HeaderCellModel,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        TipsHeader(headerState, composer, updateChangedFlags(changedFlags or 1))
    }
}
