package yd

/** The driver the server has sent to a booking. */
data class DomainBookingDriver(val name: String? = null)
