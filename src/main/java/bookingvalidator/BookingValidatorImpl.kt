package bookingvalidator

import booking.Booking2
import errors.AppError
import validation.ValidationResult

/** A booking may be placed once an offer is chosen (its request names the offer); the server checks the rest. */
class BookingValidatorImpl : BookingValidator {
    override suspend fun validate(booking: Booking2): ValidationResult =
        if (booking.offerRequest == null) ValidationResult.Failed(AppError("No offer is chosen")) else ValidationResult.Validated
}
