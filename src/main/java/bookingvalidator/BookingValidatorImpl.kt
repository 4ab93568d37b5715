package bookingvalidator

import booking.Booking2
import errors.AppError
import validation.ValidationResult

/** A booking may be placed once its pickup has its point and an offer is chosen. */
class BookingValidatorImpl : BookingValidator {
    override suspend fun validate(booking: Booking2): ValidationResult = when {
        booking.pickupAddress?.coordinates == null -> ValidationResult.Failed(AppError("The pickup has no point"))
        booking.offerRequest == null -> ValidationResult.Failed(AppError("No offer is chosen"))
        else -> ValidationResult.Validated
    }
}
