package yd

/** The driver the server has sent to a booking, and the number that calls them. */
data class DomainBookingDriver(val name: String? = null, val phoneNumber: String? = null)
