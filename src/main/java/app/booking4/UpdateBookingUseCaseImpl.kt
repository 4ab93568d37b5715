/*
 * Updates bookings through a repository and returns either data results or booking outcomes. The
 * parameterless updateBooking reads the current booking from the remote source's cache, builds a
 * request body for it, sends an update, and branches on whether the response requires
 * confirmation. When confirmation is required, the booking is rewritten with the returned id and a
 * payment-confirmation status and stored back in memory. When it is not, the update-and-confirm
 * use case confirms the booking. Failures that the calls report as DataResult.Error become
 * BookingOutcome.Error or a toOutcome mapping.
 */
package app.booking4

import hl.UpdateAndConfirmCurrentBookingUseCase
import hl.UpdateAndConfirmCurrentBookingUseCaseImpl
import bookingresult.BookingFetchResult
import booking.Booking2 as DomainBooking
import bookingmodel.BookingStatus
import model.BookingRequestResult
import model.ConfirmBookingRequest
import model.UpdateBookingRequest
import app.booking7.BookingOutcome
import booking.BookingRemoteSourceImpl
import outcomemapping.toOutcome
import app.booking.request.BookingRequestBuilder
import app.booking.request.GetBookingRequestUseCaseImpl
import errors.AppError
import booking.repository.BookingRepository
import booking.repository.BookingRepositoryImpl
import result.ActionResult
import result.DataResult
import java.util.Locale

internal class UpdateBookingUseCaseImpl(
    bookingRepositoryImpl: BookingRepositoryImpl,
    bookingRemoteSourceImpl: BookingRemoteSourceImpl,
    requestBookingBuilder: GetBookingRequestUseCaseImpl,
    updateAndConfirmUseCase: UpdateAndConfirmCurrentBookingUseCaseImpl,
) : UpdateBookingUseCase {

    /**
     * The remote source is only read here, for the current cached booking, while all update and
     * confirm requests go through bookingUpdater.
     */
    private val bookingRepository: booking.BookingRepository = bookingRemoteSourceImpl
    private val bookingUpdater: BookingRepository = bookingRepositoryImpl
    private val bookingConfirmationService: BookingRequestBuilder = requestBookingBuilder
    private val paymentConfirmer: UpdateAndConfirmCurrentBookingUseCase = updateAndConfirmUseCase

    /**
     * Read once when the instance is built, so a later change of the default locale is not seen;
     * it is sent as the token in setBookingLanguage.
     */
    private val language = Locale.getDefault().language

    override suspend fun updateBooking(
        domainBooking: DomainBooking,
    ): DataResult<BookingRequestResult> {
        // A booking without an id ends here with an error, before any request body is built or
        // sent.
        val bookingId = domainBooking.id ?: return DataResult.Error(
            AppError(
                "updateBooking: BookingId is null."
            )
        )

        val bookingRequest =
            bookingConfirmationService.buildBookingRequest(domainBooking)

        return bookingUpdater.requestUpdateBooking(
            UpdateBookingRequest(
                bookingId = bookingId,
                body = bookingRequest.body
            ),
        )
    }

    override suspend fun setBookingLanguage(domainBooking: DomainBooking): ActionResult {
        // The booking must already have an id; a null id makes `!!` throw a NullPointerException
        // instead of returning an ActionResult.
        val bookingId = domainBooking.id!!

        val request = ConfirmBookingRequest(
            bookingId = bookingId
        )
        return bookingUpdater.confirmUpdateOnly(
            request = request,
            token = language,
        )
    }

    override suspend fun updateBooking(): BookingOutcome {
        return when (val currentBooking = getCurrentPlacedBookingFromMemory()) {
            is DataResult.Success -> {
                requestUpdateBookingAndConfirm(
                    domainBooking = currentBooking.data,
                )
            }

            is DataResult.Error -> {
                // The error from getCurrentPlacedBookingFromMemory is replaced by this fixed
                // message, so callers cannot tell a missing booking from one that was found but
                // not cached.
                BookingOutcome.Error(
                    AppError("No booking in memory.")
                )
            }
        }
    }

    /**
     * Only a CachedBooking counts as the placed booking; BookingNotFound and FoundBooking both
     * yield the same error, so a booking fetched any other way is not used.
     */
    private suspend fun getCurrentPlacedBookingFromMemory(): DataResult<DomainBooking> {
        return when (val currentBookingResult = bookingRepository.getCurrentBooking()) {
            is BookingFetchResult.CachedBooking -> DataResult.Success(
                currentBookingResult.booking
            )

            BookingFetchResult.BookingNotFound,
            is BookingFetchResult.FoundBooking,
                -> DataResult.Error(AppError("Booking must be a placed booking."))
        }
    }

    private suspend fun handleOnConfirmationNotRequired(
        domainBooking: DomainBooking,
    ): BookingOutcome {
        // Any error detail from the update-and-confirm call is dropped in favour of a fixed
        // message.
        return when (val confirmAndUpdate = paymentConfirmer.updateAndConfirmBooking(domainBooking)) {
            is DataResult.Success -> BookingOutcome.BookingConfirmed(confirmAndUpdate.data)
            is DataResult.Error -> BookingOutcome.Error(
                AppError(
                    "Error updating and confirming booking."
                )
            )
        }
    }

    private suspend fun handleOnConfirmationRequired(
        domainBooking: DomainBooking,
        bookingRequestResult: BookingRequestResult,
    ): BookingOutcome {
        // The response decides the new id and whether payment authorization is required, the
        // status is forced to REQUIRES_PAYMENT_CONFIRMATION, and every other field is copied from
        // the original booking.
        val updateUserBooking = domainBooking.copy(
            id = bookingRequestResult.id,
            status = BookingStatus.REQUIRES_PAYMENT_CONFIRMATION,
            requiresPaymentAuthorization = bookingRequestResult.requiresConfirmation,
        )

        // Even when the memory write succeeds, the result is an outcome flagged as requiring
        // payment action, and it carries the updated booking.
        return when (val updateMemory =
            paymentConfirmer.updateCurrentBookingInMemory(updateUserBooking)) {
            is DataResult.Success -> BookingOutcome.BookingPaymentRequiresActionError(
                AppError(
                    "Booking requires payment confirmation."
                ), updateUserBooking
            )

            is DataResult.Error -> BookingOutcome.Error(
                AppError(
                    "Error updating and confirming booking."
                )
            )
        }
    }

    private suspend fun requestUpdateBookingAndConfirm(
        domainBooking: DomainBooking,
    ): BookingOutcome {
        // Unlike the public overload that takes a booking, a missing id here is mapped through
        // toOutcome with a null error rather than a fixed message.
        val bookingId = domainBooking.id ?: return (null as AppError?).toOutcome()

        val bookingRequest = bookingConfirmationService.buildBookingRequest(domainBooking)
        // Example: if the response has requiresConfirmation true, the booking is stored with the
        // new status and a payment-action outcome is returned; if false, the original booking, not
        // the response, is passed on to be updated and confirmed.
        return when (val updateBookingResult = bookingUpdater.requestUpdateBooking(
            UpdateBookingRequest(
                bookingId = bookingId,
                body = bookingRequest.body,
            ),
        )
        ) {
            is DataResult.Success -> {
                val bookingRequestResult = updateBookingResult.data

                if (bookingRequestResult.requiresConfirmation) {
                    handleOnConfirmationRequired(
                        domainBooking = domainBooking,
                        bookingRequestResult = bookingRequestResult,
                    )

                } else {
                    handleOnConfirmationNotRequired(
                        domainBooking = domainBooking,
                    )
                }
            }

            is DataResult.Error -> {
                // The repository's own error is kept here, unlike the other failure branches,
                // which substitute fixed messages.
                updateBookingResult.error.toOutcome()
            }
        } ?: (null as AppError?).toOutcome() // fallback when no outcome was produced
    }
}
