package booking

/** The server's offer to cancel a booking, sent while the passenger may still cancel it: the cancel's path. */
data class BookingCancellation(val href: String? = null)
