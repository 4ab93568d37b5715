/*
 * Passes the option's id to its onClick, if one is set.
 */
package rating

import app.deliveryorder.model.FeedbackOption

class ItemTextAction(private val item: FeedbackOption) : () -> Unit {
  override fun invoke() {
    item.onClick?.invoke(item.id)
  }
}
