package alrovan

import bookingmodel.DeliveryInfo
import result.ActionResult

interface SaveCurrentDeliveryInfoUseCase {
    /**
     * A null deliveryInfo is accepted here and reported as a failure.
     */
    suspend fun invoke(deliveryInfo: DeliveryInfo?): ActionResult
}
