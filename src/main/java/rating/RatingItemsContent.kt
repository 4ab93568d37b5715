/*
 * Holds the arguments of one RatingItems call so that the call can be replayed later as a function
 * that takes a Composer.
 */
package rating

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.deliveryorder.model.FeedbackOption

// Recomposes the rating items with the captured arguments.
class RatingItemsContent(
  private val changedBits: Int,
  private val mask: Int,
  private val modifier: Modifier,
  private val items: List<FeedbackOption>
) : Function2<Composer, Int, Unit> {

  override fun invoke(composer: Composer, by: Int) {
    // ORs 1 into the captured bits, so 4 becomes 5; the incoming int is ignored.
    val changedFlags = updateChangedFlags(changedBits or 1)
    RatingItems(changedFlags, mask, composer, modifier, items)
  }
}
