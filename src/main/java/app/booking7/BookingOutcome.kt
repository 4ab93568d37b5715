/*
 * Models each result a booking attempt can report as a closed set, so a `when` over BookingOutcome
 * can be exhaustive without an else branch. Phases without data are singleton objects, and
 * failures are data classes holding an AppError, which is nullable in some cases and required in
 * others.
 */
package app.booking7

import booking.Booking2
import errors.AppError

/**
 * Representation of a booking's result.
 */
sealed class BookingOutcome {
    object IdleState : BookingOutcome()
    object LoadingState : BookingOutcome()
    object ProcessingState : BookingOutcome()
    object PendingState : BookingOutcome()
    /**
     * Being a plain class rather than an object, each instance is distinct and equals compares
     * identity, so two instances never match by value.
     */
    class UnavailableState : BookingOutcome()
    /**
     * Holds the secret needed to complete authorization, with an optional payment method id.
     */
    data class AuthorizationRequired(val authorizationClientSecret: String, val paymentMethodId: String?) :
        BookingOutcome()

    data class BookingConfirmed(val domainBooking: Booking2) : BookingOutcome()
    data class BookingDispatchError(val error: AppError?) : BookingOutcome()
    /**
     * Besides the error, it may carry the affected booking, which can be null.
     */
    data class BookingPaymentRequiresActionError(val error: AppError, val booking: Booking2?) : BookingOutcome()
    data class Error(val error: AppError) : BookingOutcome()
    data class DuplicateBookingError(val error: AppError?) : BookingOutcome()
    data class PairingError(val error: AppError?) : BookingOutcome()
    data class TravelRulesError(val error: AppError?) : BookingOutcome()
    data class DuplicateBookingNotAcknowledgedError(val error: AppError?) : BookingOutcome()
    data class NoDriverAvailableError(val error: AppError?) : BookingOutcome()
    data class BookingCountValidationError(val error: AppError?) : BookingOutcome()
    data class BookingDateValidationError(val error: AppError?) : BookingOutcome()
    data class BookingCouponValidationError(val error: AppError?) : BookingOutcome()
    data class CustomFieldsError(val error: AppError?) : BookingOutcome()
    data class PreAuthAmountTooLargeError(val error: AppError) : BookingOutcome()
    data class PickupTimeUpdateTooSoonError(val error: AppError) : BookingOutcome()
    data class PaymentMethodNotAllowedError(val error: AppError) : BookingOutcome()
    data class PickupTimeUpdateTooFarIntoTheFutureError(val error: AppError) : BookingOutcome()

    data class NoCashAllowedError(val error: AppError?) : BookingOutcome()
}
