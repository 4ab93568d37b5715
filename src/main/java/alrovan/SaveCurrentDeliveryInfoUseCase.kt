package alrovan

import bookingmodel.DeliveryInfo
import java.time.ZonedDateTime
import result.ActionResult

interface SaveCurrentDeliveryInfoUseCase {
    /**
     * A null deliveryInfo is accepted here and reported as a failure.
     */
    suspend fun invoke(deliveryInfo: DeliveryInfo?): ActionResult

    /** The time the delivery being made is scheduled for: the current booking's date; null when it is for now. */
    suspend fun fetchDeliverySchedule(): ZonedDateTime?
}
