/*
 * Click handler that sends the stored fleet's id to that fleet's own onClick.
 */
package app.fleet

import app.offers.FleetModel

internal class ItemTapAction(
    private val item: FleetModel
) : () -> Unit {

    override fun invoke() = item.run {
        onClick(id)
    }
}
