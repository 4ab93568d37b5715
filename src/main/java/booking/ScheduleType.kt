package booking

/** When a booking's ride is: now, or booked for later. */
enum class ScheduleType { ASAP, PREBOOKING }
