/*
 * Forwards the offer model's id to a string callback when the action is invoked.
 */
package app.fleet

import app.offers.OfferCellModel

class OfferClickAction(
    private val onClick: (String) -> Unit,
    private val model: OfferCellModel,
) : () -> Unit {
    override fun invoke() {
        onClick(model.id)
    }
}
