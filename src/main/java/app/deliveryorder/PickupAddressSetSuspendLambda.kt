/*
 * Coroutine block run after the pickup address is set. It first refreshes the view model's
 * address, then hands the current pickup and destination addresses to withBoth, with
 * updateBookingChargeInfo as the block.
 */
package app.deliveryorder

import common.withBoth
import kotlinx.coroutines.CoroutineScope

internal class PickupAddressSetSuspendLambda(private val viewModel: DeliveryOrderViewModelImpl) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateAddress()
        withBoth(
            pendingPickupAddress = viewModel.pickupAddress,
            pendingDestinationAddress = viewModel.destinationAddress,
            block = viewModel::updateBookingChargeInfo
        )
    }
}
