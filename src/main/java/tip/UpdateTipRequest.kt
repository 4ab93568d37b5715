package tip

/** The tip to set on a booking: an amount of money or a percentage of the fare. */
data class UpdateTipRequest(val bookingId: String, val amount: BookingTip)
