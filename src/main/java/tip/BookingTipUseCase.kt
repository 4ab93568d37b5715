package tip

import result.DataResult

/** The tip a booking gets unless the passenger picks another. */
interface BookingTipUseCase {
    suspend fun fetchTip(useDefaultTip: Boolean): DataResult<BookingTip>
}
