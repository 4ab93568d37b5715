/*
 * Adapts several booking network sources and a local booking store to the BookingRepository
 * contract, turning each response into a DataResult or ActionResult and logging most failures.
 * Reads go through the query and location sources and are mapped to BookingDetails by
 * BookingMapper. New bookings and first confirmations use the request source, while updates and
 * tip changes use the update and query sources. After a confirmed update or a tip change, the
 * response etag is compared with the stored booking version, and checkBookingVersion refetches the
 * booking and saves it locally once it has caught up.
 */
package booking.repository

import app.logging.Logging
import booking.datasource.BookingNetworkDataSource
import booking.datasource.BookingNetworkDataSourceImpl
import booking.datasource.BookingRequestDataSource
import booking.datasource.ManageBookingDataSource as ManageBookingNetworkDataSource
import booking.datasource.ManageBookingNetworkDataSource as ManageBookingNetworkDataSourceImpl
import com.belronex.core.data.model.booking.network.BookingTipPaymentBody
import com.belronex.core.data.model.booking.network.PassengerLocation
import com.belronex.core.data.model.booking.network.UpdateBookingTipRequestBody
import com.belronex.core.data.model.booking.network.toTipRequest
import util.logTag
import errors.AppError
import location.PassengerLocationApi
import location.PassengerLocationApiImpl
import mapper.BookingMapper
import mapper.BookingRequestMapper
import mapper.toMonetaryAmount
import booking.Booking2 as BookingDetails
import model.BookingRequestResult
import model.CancelBookingRequest
import model.ConfirmBookingRequest
import model.PassengerCoordinates
import model.RequestBookingRequest
import model.UpdateBookingRequest
import payment.CapturedTipInfo
import payment.TipPaymentRequest
import payment.TipPaymentResult
import result.ActionResult
import result.DataResult
import bookingstore.BookingLocalStore
import tip.UpdateTipRequest
import util.letBoth
import util.mapToRequestResult
import util.withDelay

/**
 * The constructor takes concrete data source types, but the body keeps them only through the
 * interface-typed fields below, so the methods call the interfaces alone.
 */
class BookingRepositoryImpl internal constructor(
    private val bookingApi: BookingRequestDataSource,
    bookingUpdateApi: BookingNetworkDataSourceImpl,
    bookingQueryApi: ManageBookingNetworkDataSourceImpl,
    passengerLocationApi: PassengerLocationApiImpl,
    private val bookingLocalStore: BookingLocalStore
) : BookingRepository {

    /**
     * Re-declared with the interface type so that the constructor parameter of the same name is
     * used only for this assignment.
     */
    private val bookingUpdateApi: BookingNetworkDataSource = bookingUpdateApi
    private val bookingQueryApi: ManageBookingNetworkDataSource = bookingQueryApi
    private val passengerLocationApi: PassengerLocationApi = passengerLocationApi

    override suspend fun getBookingById(bookingId: String, locale: String): DataResult<BookingDetails> {
        return when (val result = passengerLocationApi.getBookingById(bookingId, locale)) {
            is DataResult.Error -> {
                // The error is logged and then re-wrapped in a new DataResult.Error carrying the
                // same error value.
                Logging.warn(logTag(), "Error fetching booking for bookingId=$bookingId: ${result.error}")
                DataResult.Error(result.error)
            }
            is DataResult.Success -> DataResult.Success(BookingMapper.toBooking(result.data))
        }
    }

    override suspend fun cancelBooking(request: CancelBookingRequest): ActionResult {
        return when (val result = bookingQueryApi.cancelBooking(request.bookingId)) {
            is ActionResult.Failure -> {
                // A failure is logged and returned as the same object; Idle passes through as the
                // success outcome.
                Logging.warn(logTag(), "Error cancelling booking for bookingId=${request.bookingId}: ${result.error}")
                result
            }
            ActionResult.Idle -> result
        }
    }

    override suspend fun confirmUpdateBooking(request: ConfirmBookingRequest, token: String): DataResult<BookingDetails> {
        // Confirms through the update source, then consults the local store so that a stale local
        // copy can be refreshed.
        return when (val result = bookingUpdateApi.confirmBooking(request.bookingId, token)) {
            is DataResult.Error -> {
                Logging.error(logTag(), "Error confirming update booking request for bookingId=${request.bookingId}: ${result.error}")
                DataResult.Error(result.error)
            }
            is DataResult.Success -> when (val localBookingResult = bookingLocalStore.getCurrentBooking()) {
                is DataResult.Error -> {
                    Logging.error(logTag(), "Error confirming update booking request for bookingId=${request.bookingId}: ${localBookingResult.error}")
                    // A confirmed server update is still reported as an error when the local
                    // booking cannot be read.
                    DataResult.Error(localBookingResult.error)
                }
                is DataResult.Success -> letBoth(
                    localBookingResult.data.version,
                    result.data.etag?.toIntOrNull()
                ) { currentVersion, expectedVersion ->
                    // The local booking is behind the confirmed version: re-check it after a delay
                    if (currentVersion < expectedVersion) {
                        // The outcome of this re-check is discarded: the caller gets the confirmed
                        // booking whether or not the local copy catches up. For example, local
                        // version 4 with etag "5" triggers the check, while version 5 with etag
                        // "5" does not.
                        withDelay(3000L) { checkBookingVersion(request.bookingId, expectedVersion, token) }
                    }
                    DataResult.Success(BookingMapper.toConfirmedBooking(result.data))
                } ?: DataResult.Success(BookingMapper.toConfirmedBooking(result.data))
            }
        }
    }

    override suspend fun getActiveBookings(limit: Int?): DataResult<List<BookingDetails>> {
        return when (val result = bookingQueryApi.getActiveBookings(limit)) {
            is DataResult.Error -> {
                // The original error is folded into the message text of a new AppError instead of
                // being passed through.
                DataResult.Error(AppError("Failed to get bookings: : ${result.error}"))
            }
            is DataResult.Success -> DataResult.Success(
                result.data.filter { !it.id.isNullOrBlank() }.map { booking ->
                    BookingMapper.toBooking(booking)
                }
            )
        }
    }

    override suspend fun confirmBooking(request: ConfirmBookingRequest, token: String): DataResult<BookingDetails> {
        // Uses the request source, unlike confirmUpdateBooking, and never touches the local store.
        return when (val result = bookingApi.confirmBooking(request.bookingId, token)) {
            is DataResult.Error -> {
                Logging.error(logTag(), "Error confirming booking request for bookingId=${request.bookingId}: ${result.error}")
                DataResult.Error(result.error)
            }
            is DataResult.Success -> DataResult.Success(BookingMapper.toConfirmedBooking(result.data))
        }
    }

    override suspend fun requestBooking(request: RequestBookingRequest): DataResult<BookingRequestResult> {
        return when (val result = bookingApi.requestBooking(request.body)) {
            is DataResult.Error -> {
                Logging.error(logTag(), "Error making a booking request: ${result.error}")
                result
            }

            is DataResult.Success -> {
                val responseBody = result.data
                // If mapToRequestResult yields null for the id, confirmation flag and mapper, the
                // successful response becomes an error.
                mapToRequestResult(
                    responseBody.bookingId,
                    responseBody.requiresConfirmation,
                    BookingRequestMapper(responseBody)
                )?.let {
                    DataResult.Success(it)
                } ?: DataResult.Error(AppError("Error mapping request booking response"))
            }
        }
    }

    override suspend fun processTipPayment(request: TipPaymentRequest, providerName: String, token: String): DataResult<TipPaymentResult> {
        // The payment details and tip are converted separately and combined into one body for the
        // query source.
        val paymentRequest = BookingMapper.toRequestPayment(request.paymentDetails, providerName)
        val tipRequestBody = request.tip.toTipRequest()
        val body = BookingTipPaymentBody(payment = paymentRequest, tip = tipRequestBody)
        return when (val result = bookingQueryApi.processTipPayment(request.bookingId, token, body)) {
            is DataResult.Error -> DataResult.Error(AppError("Unable to process tip payment"))
            is DataResult.Success -> DataResult.Success(
                TipPaymentResult(
                    result.data.capturedTip?.let { CapturedTipInfo(it.amount, it.currency) }
                )
            )
        }
    }

    override suspend fun sendPassengerLocation(bookingId: String, coordinates: PassengerCoordinates) {
        // Coordinates are sent as their string forms, for example 51.5 becomes "51.5".
        val locationRequest = PassengerLocation(
            latitude = coordinates.latitude.toString(),
            longitude = coordinates.longitude.toString()
        )
        return passengerLocationApi.sendLocation(bookingId, locationRequest)
    }

    override suspend fun requestUpdateBooking(request: UpdateBookingRequest): DataResult<BookingRequestResult> {
        return when (val result = bookingUpdateApi.requestBooking(request.bookingId, request.body)) {
            is DataResult.Error -> {
                Logging.error(logTag(), "Error making a booking update request: ${result.error}")
                result
            }

            is DataResult.Success -> {
                val responseBody = result.data
                // Same mapping as requestBooking; only the source and the error message differ.
                mapToRequestResult(
                    responseBody.bookingId,
                    responseBody.requiresConfirmation,
                    BookingRequestMapper(responseBody)
                )?.let {
                    DataResult.Success(it)
                } ?: DataResult.Error(AppError("Error mapping request update booking response"))
            }
        }
    }

    override suspend fun updateBookingTip(request: UpdateTipRequest, token: String): ActionResult {
        // A null from toMonetaryAmount ends the method early with a failure, before any network
        // call.
        val engineRequestBody = request.amount.toMonetaryAmount()
            ?: return ActionResult.Failure(AppError("Error mapping request tip"))
        val tipRequest = UpdateBookingTipRequestBody(engineRequestBody)
        return when (val result = bookingQueryApi.updateBookingTip(request.bookingId, tipRequest)) {
            is DataResult.Error -> ActionResult.Failure(AppError("Failed to update booking tip"))
            is DataResult.Success ->  {
                // The local version is read only after the server accepted the new tip.
                when (val localBookingResult =  bookingLocalStore.getCurrentBooking()) {
                    is DataResult.Error -> ActionResult.Failure(AppError("Unable to get current booking from repository"))
                    is DataResult.Success -> {
                        letBoth(
                            localBookingResult.data.version,
                            result.data.etag?.toIntOrNull()
                        ) { currentVersion, expectedVersion ->
                            if (currentVersion >= expectedVersion) {
                                ActionResult.Idle
                            } else {
                                // Unlike confirmUpdateBooking, the outcome of the delayed check
                                // becomes the method's result.
                                withDelay(2000L) { checkBookingVersion(request.bookingId, expectedVersion, token) }
                            }
                        } ?: ActionResult.Idle
                    }
                }
            }
        }
    }

    override suspend fun confirmUpdateOnly(request: ConfirmBookingRequest, token: String): ActionResult {
        // Confirms an update without mapping the response or checking versions; any success
        // becomes Idle.
        return when (val result = bookingUpdateApi.confirmBooking(request.bookingId, token)) {
            is DataResult.Error -> ActionResult.Failure(result.error)
            is DataResult.Success -> ActionResult.Idle
        }
    }

    // Loads the booking and saves it locally once it has reached the expected version
    private suspend fun checkBookingVersion(bookingId: String, expectedVersion: Int, token: String): ActionResult {
        // The token is passed in the second argument position, which getBookingById declares as
        // its locale.
        return when (val result = getBookingById(bookingId, token)) {
            is DataResult.Error -> ActionResult.Failure(null)
            is DataResult.Success -> {
                val version = result.data.version ?: -1
                val reached = version >= expectedVersion
                if (reached) {
                    // Saving happens before the result is decided, so it still runs in the case
                    // where the version is -1 and the expected version is -1 or lower.
                    bookingLocalStore.save(result.data)
                }
                // Example: expected version 5 with a fetched version of 5 saves and returns Idle,
                // while a fetched version of 4 neither saves nor succeeds.
                if (version != -1 && reached) ActionResult.Idle else ActionResult.Failure(null)
            }
        }
    }
}
