/*
 * Calls TipsList with the captured options, ORing bit 0 into the stored changed flags so Compose
 * runs the call as forced. The incoming flags are ignored.
 */
package tips

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import tipmodel.TipOption

class TipListSectionLambda(
    private val tipItems: List<TipOption>,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        TipsList(tipItems, composer, updateChangedFlags(changedFlags or 1))
    }
}
