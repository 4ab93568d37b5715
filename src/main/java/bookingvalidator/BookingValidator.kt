package bookingvalidator

import booking.Booking2
import validation.ValidationResult

/** Checks that a booking may be placed before its request is sent. */
interface BookingValidator {
    suspend fun validate(booking: Booking2): ValidationResult
}
