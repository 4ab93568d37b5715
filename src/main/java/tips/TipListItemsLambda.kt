/*
 * Item content for a lazy tip list. For each position it draws the matching option's TipItem,
 * centred in a box inside a vertically padded, horizontally centred column.
 */
package tips

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppDimens
import tipmodel.TipOption

class TipListItemsLambda(
    private val tipItems: List<TipOption>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        flags: Int
    ) {
        Column(
            modifier = Modifier.padding(vertical = AppDimens.dimen61),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(contentAlignment = Alignment.Center) {
                // index must lie within tipItems, so the list has to declare no more items than
                // tipItems.size; a larger index throws. The item receives a null modifier and the
                // fixed values 0 and 1.
                TipItem(null, tipItems[index], composer, 0, 1)
            }
        }
    }
}
