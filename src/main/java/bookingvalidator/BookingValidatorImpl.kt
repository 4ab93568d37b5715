package bookingvalidator

import booking.Booking2
import errors.AppError
import validation.ValidationResult

/**
 * A booking may be placed once an offer is chosen (its request names the offer), or once it is paired with a driver's
 * booking (its request names the pairing intent); the server checks the rest.
 */
class BookingValidatorImpl : BookingValidator {
    override suspend fun validate(booking: Booking2): ValidationResult =
        if (booking.offerRequest == null && booking.pairingId == null) ValidationResult.Failed(AppError("No offer is chosen")) else ValidationResult.Validated
}
