package domainmodel

/** How long a booking that is assigning a driver is expected to wait. */
enum class BookingWaitState {
    ASSIGNING_DRIVER_SHORT_WAIT,
    ASSIGNING_DRIVER_LONG_WAIT,
}
