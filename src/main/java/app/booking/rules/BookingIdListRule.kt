package app.booking.rules

import booking.Booking2
import ue.StringListProvider
import result.DataResult

internal class BookingIdListRule(
    private val allowedIdsProvider: StringListProvider<List<String>>,
) : BookingRule {
    /**
     * Any skip reason skips the tip; otherwise only ids in the provided list skip it, and a
     * provider error never does.
     */
    override fun isBookingTipSkipped(booking: Booking2): Boolean? = booking.skipReason != null || when (val allowedIds =
        allowedIdsProvider.get()) {
        is DataResult.Success -> booking.id in allowedIds.data
        is DataResult.Error -> false
    }
}
