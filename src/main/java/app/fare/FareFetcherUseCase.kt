package app.fare

import result.DataResult
import yd.DomainBookingDriver

/** The driver of the booking being followed; an error while none has been sent. */
fun interface FareFetcherUseCase {
    suspend operator fun invoke(): DataResult<DomainBookingDriver>
}
