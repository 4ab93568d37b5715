/*
 * Skips a booking's tip when it has a skip reason or a listed id.
 */
package app.booking.rules

import booking.Booking2
import storage.StringListProvider
import result.DataResult

class BookingIdListRule(
    private val allowedIdsProvider: StringListProvider<List<String>>,
) : BookingRule {
    /**
     * The provider is only read when skipReason is null, and a provider error counts as unlisted.
     */
    override fun isBookingTipSkipped(booking: Booking2): Boolean? = booking.skipReason != null || when (val allowedIds =
        allowedIdsProvider.current()) {
        is DataResult.Success -> booking.id in allowedIds.data
        is DataResult.Error -> false
    }
}
