/*
 * Calls TipItem with a captured modifier and tip option.
 */
package tips

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import tipmodel.TipOption

class TipItemLambda(
    private val modifier: Modifier,
    private val tipItem: TipOption,
    private val changedFlags: Int,
    private val changedFlags1: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming flags are ignored. The first flag word gets bit 0 set through
     * updateChangedFlags, while changedFlags1 passes through untouched.
     */
    override fun invoke(composer: Composer, flags: Int) {
        TipItem(
            modifier,
            tipItem,
            composer,
            updateChangedFlags(changedFlags or 1),
            changedFlags1
        )
    }
}
