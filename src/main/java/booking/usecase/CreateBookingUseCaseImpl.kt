/*
 * Turns the current booking into a sent booking request and reports every step as a
 * BookingOutcome. requestBooking fetches the current booking, validates it and then reloads it.
 * For the payment sheet method it only starts a payment data request; otherwise it builds and
 * sends the booking request. The response then picks one of two paths: the confirmation path loads
 * an intent and asks for authorization, and the direct path updates and confirms the booking. The
 * same Booking object is changed along the way (flagged, id, status), so later steps see what
 * earlier steps set, and each step writes the booking id into the shared logging context.
 */
package booking.usecase

import errors.AppError
import booking.repository.BookingRepository as BookingApiRepository
import bookingresult.BookingFetchResult
import booking.Booking2 as Booking
import model.BookingRequestResult
import bookingmodel.BookingStatus
import model.RequestBookingRequest
import app.booking7.BookingOutcome
import app.booking.request.BookingRequestBuilder
import booking.BookingRepository
import hl.UpdateAndConfirmCurrentBookingUseCase
import bookingvalidator.BookingValidator
import util.logTag
import eligibility.EligibilityRequestType
import app.pairing.intent.IntentLoader
import app.logging.Logging
import outcomemapping.toOutcome
import app.payment.PaymentRepository
import app.payment7.PaymentGateway
import payment.PaymentSheetResult
import paymentsheet.sheetResultIdOf
import result.ActionResult
import result.DataResult
import validation.ValidationResult

/**
 * fareUpdater may be null; the payment sheet path then skips the payment data request but still
 * returns ProcessingState.
 */
class CreateBookingUseCaseImpl internal constructor(
    private val currentBookingSource: BookingRepository,
    private val bookingValidator: BookingValidator,
    private val bookingRequestSender: BookingRequestBuilder,
    private val bookingUpdater: IntentLoader,
    private val bookingStatusUpdater: UpdateAndConfirmCurrentBookingUseCase,
    private val bookingConfirmer: BookingConfirmer,
    private val confirmationService: BookingApiRepository,
    private val fareUpdater: PaymentRepository?,
    private val bookingReader: PaymentGateway,
) : CreateBookingUseCase {

    /**
     * Success depends only on the fetch result being FoundBooking; the booking's status is not
     * checked here. CachedBooking and BookingNotFound both become the same error.
     */
    private suspend fun getCurrentNotPlacedBooking(): DataResult<Booking> {
        return when (val currentBookingResult = currentBookingSource.getCurrentBooking()) {
            is BookingFetchResult.FoundBooking -> {
                // Only a found booking can be placed.
                DataResult.Success(currentBookingResult.booking)
            }

            is BookingFetchResult.CachedBooking,
            BookingFetchResult.BookingNotFound,
                -> {
                // We must not place a booking in these states.
                DataResult.Error(AppError("Booking must not be placed."))
            }
            // No 'else' is needed because this 'when' is exhaustive.
        }
    }

    /**
     * The helper's error is replaced with a fixed AppError, so callers cannot tell a missing
     * booking from a cached one. flagBooking has no effect unless validation passes.
     */
    override suspend fun requestBooking(flagBooking: Boolean): BookingOutcome {
        return when (val bookingResult = getCurrentNotPlacedBooking()) {
            is DataResult.Error -> {
                BookingOutcome.Error(AppError("Booking must not be placed."))
            }

            is DataResult.Success -> {
                handleBookingValidation(bookingResult.data, flagBooking)
            }
            // No need for a final 'else' branch
        }
    }

    private suspend fun handleBookingValidation(
        booking: Booking,
        flagBooking: Boolean,
    ): BookingOutcome {
        // Only Validated goes on to send anything; Loading, Idle and Pending are passed through as
        // outcome states without a request being made.
        return when (val validationResult = bookingValidator.validate(booking)) {
            is ValidationResult.Failed -> {
                BookingOutcome.CustomFieldsError(validationResult.error)
            }

            is ValidationResult.Loading -> BookingOutcome.LoadingState
            is ValidationResult.Idle -> BookingOutcome.IdleState
            is ValidationResult.Pending -> BookingOutcome.PendingState

            is ValidationResult.Validated -> {
                // Re-fetch the booking after validation.
                when (val reloadedBookingResult = getCurrentNotPlacedBooking()) {
                    is DataResult.Error -> {
                        BookingOutcome.Error(
                            AppError("Error retrieving current booking after validation."),
                        )
                    }

                    is DataResult.Success -> {
                        // From here on the reloaded instance, not the validated argument, is
                        // flagged and sent.
                        val currentBookingAfterValidation: Booking = reloadedBookingResult.data
                        // Apply flag if validated and requested
                        if (flagBooking) {
                            // The flag is set on the in-memory object before makeBookingRequest
                            // receives it, so it is in place when the request is built.
                            currentBookingAfterValidation.flagged = true
                        }
                        // A payment sheet payment first creates the payment data request
                        if (currentBookingAfterValidation.paymentMethod is PaymentSheetResult && currentBookingAfterValidation.paymentMethod?.id == PaymentSheetResult().sheetResultIdOf()) {
                            // This branch needs both the PaymentSheetResult type and an id equal
                            // to sheetResultIdOf() on a new PaymentSheetResult. Any settings
                            // result other than Success gives null settings, so null is then
                            // passed on.
                            val settings = (bookingReader.getSettings() as? DataResult.Success)?.data
                            // ACSS and SUBSCRIPTION use the top-level amount, while FARE reads
                            // fareInfo.amount. For example, a FARE request with no fareInfo yields
                            // null.
                            val clientSecret: Double? = settings?.let { eligibilityRequest ->
                                when (eligibilityRequest.type) {
                                    EligibilityRequestType.ACSS -> eligibilityRequest.amount
                                    EligibilityRequestType.SUBSCRIPTION -> eligibilityRequest.amount
                                    EligibilityRequestType.FARE ->
                                        eligibilityRequest.fareInfo
                                            ?.amount
                                }
                            }
                            // The result of this call is not used, and no booking request is sent
                            // on this path. The caller receives ProcessingState whether or not
                            // fareUpdater exists.
                            fareUpdater?.createPaymentDataRequest(clientSecret)
                            // Return processing state while payment data is collected
                            BookingOutcome.ProcessingState
                        } else {
                            // Every other payment method goes straight to the booking request.
                            makeBookingRequest(currentBookingAfterValidation)
                        }
                    }
                }
            }
            // No need for a final 'else' branch
        }
    }

    /**
     * Handles the direct path: the booking is updated and confirmed without a payment
     * authorization step.
     */
    private suspend fun handleOnConfirmationNotRequired(
        booking: Booking,
    ): BookingOutcome {
        // Add booking ID to log or error context
        Logging.updateContext { contextValues ->
            contextValues.copy(latestActiveBookingId = booking.id)
        }
        Logging.debug(
            tag = logTag(),
            message = "Booking does not require payment confirmation. id=${booking.id}",
            fireAndForget = true,
        )
        // On failure, bookingConfirmer.confirm() is still called before the error is returned. On
        // success, the outcome carries the booking returned by the updater rather than the
        // argument.
        return when (val updatedBookingResult = bookingStatusUpdater.updateAndConfirmBooking(booking)) {
            is DataResult.Error -> {
                bookingConfirmer.confirm()
                BookingOutcome.Error(
                    AppError("Error updating and confirming booking."),
                )
            }

            is DataResult.Success -> {
                val bookingResponse: Booking = updatedBookingResult.data
                BookingOutcome.BookingConfirmed(bookingResponse)
            }
            // No need for a final 'else' branch
        }
    }

    /**
     * Handles the path where the response asked for payment confirmation. The booking passed in
     * already has its new id and REQUIRES_PAYMENT_CONFIRMATION status.
     */
    private suspend fun handleOnConfirmationRequired(
        requestBookingConfirmationId: String?,
        booking: Booking,
    ): BookingOutcome {
        // Add booking ID to log or error context
        Logging.updateContext { contextValues ->
            contextValues.copy(latestActiveBookingId = booking.id)
        }
        Logging.debug(
            tag = logTag(),
            message = "Booking requires payment confirmation. id=${booking.id}",
            fireAndForget = true,
        )

        // A missing confirmation id stops the flow before loadIntent is called. Past this check,
        // the id is smart-cast to a non-null String for AuthorizationRequired.
        if (requestBookingConfirmationId == null) {
            val errorMessage =
                "Error updating booking with missing payment authorization secret. id=${booking.id}"
            Logging.error(
                tag = "CreateBookingUseCaseImpl",
                message = errorMessage,
                fireAndForget = true,
            )
            return BookingOutcome.Error(
                AppError("Error updating booking with missing payment authorization secret."),
            )
        }

        // Idle is treated as a successful intent load. It returns the confirmation id with the
        // payment method id, which can be null if the booking has no payment method.
        return when (val bookingUpdateResult = bookingUpdater.loadIntent(booking)) {
            // If successfully updated, authorization is required
            is ActionResult.Idle -> {
                BookingOutcome.AuthorizationRequired(
                    requestBookingConfirmationId,
                    booking.paymentMethod?.id,
                )
            }

            is ActionResult.Failure -> {
                val errorMessage =
                    "Error updating booking before requiring confirmation. id=${booking.id}"
                Logging.error(
                    tag = "CreateBookingUseCaseImpl",
                    message = errorMessage,
                    fireAndForget = true,
                )
                BookingOutcome.Error(
                    AppError("Error updating booking before requiring confirmation."),
                )
            }
            // No need for a final 'else' branch
        }
    }

    /**
     * The logging context is set with the id the booking has before the request; the id from the
     * response overwrites it only afterwards.
     */
    private suspend fun makeBookingRequest(booking: Booking): BookingOutcome {
        Logging.updateContext { contextValues ->
            contextValues.copy(latestActiveBookingId = booking.id)
        }
        Logging.debug(
            tag = logTag(),
            message = "Making booking request. id=${booking.id}",
            fireAndForget = true,
        )
        // The request is built from the booking as changed above, including the flag set during
        // validation.
        val requestBookingRequest: RequestBookingRequest = bookingRequestSender.buildBookingRequest(booking)

        // Send requestBooking
        return when (val requestBookingResult = confirmationService.requestBooking(requestBookingRequest)) {
            is DataResult.Error -> requestBookingResult.error.toOutcome()

            is DataResult.Success -> {
                // On success the booking takes the server's id. Its status changes only when
                // confirmation is required; request errors are mapped to an outcome by toOutcome
                // instead.
                val bookingRequestSuccessResult: BookingRequestResult =
                    requestBookingResult.data
                // Update ID from response
                booking.id = bookingRequestSuccessResult.id
                // requiresConfirmation picks the path. For example, true with a null
                // confirmationId ends in the missing-secret error, while false leads to
                // updateAndConfirmBooking.
                if (bookingRequestSuccessResult.requiresConfirmation) {
                    // Mark booking as requiring payment confirmation
                    booking.status = BookingStatus.REQUIRES_PAYMENT_CONFIRMATION
                    // Confirmation is required
                    handleOnConfirmationRequired(
                        bookingRequestSuccessResult.confirmationId,
                        booking,
                    )
                } else {
                    // No confirmation required
                    handleOnConfirmationNotRequired(booking)
                }
            }
            // No need for a final 'else' branch
        }
    }
}
